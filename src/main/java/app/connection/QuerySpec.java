/*
 * Value key for a query, made of a path list and a parameter map. Equality and hash cover both
 * fields.
 */
package app.connection;

import java.util.ArrayList;
import java.util.HashMap;

public final class QuerySpec {
    public final HashMap params;
    public final ArrayList path;

    public QuerySpec(ArrayList path, HashMap params) {
        this.path = path;
        this.params = params;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuerySpec)) {
            return false;
        }
        QuerySpec spec = (QuerySpec) obj;
        if (!this.path.equals(spec.path)) {
            return false;
        }
        return this.params.equals(spec.params);
    }

    @Override
    public final int hashCode() {
        // The hash is path hash times 31 plus params hash, matching equals. Both fields must be
        // non-null or equals and hashCode throw.
        return this.path.hashCode() * 31 + this.params.hashCode();
    }

    @Override
    public final String toString() {
        return com.bumptech.glide.d_2.C(this.path) + " (params: " + this.params + ")";
    }
}

package com.bumptech.glide;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a minified helper: a state check, path joining, a font's table directory.
 */
public final class d_2 {
    /** Throws IllegalStateException with String.format(format, arg) when ok is false. */
    public static void u(boolean ok, String format, Object arg) {
        if (!ok) {
            throw new IllegalStateException(String.format(format, arg));
        }
    }

    /** Joins path segments as "/a/b"; "/" when there are none. */
    public static String C(ArrayList path) {
        if (path.isEmpty()) {
            return "/";
        }
        StringBuilder joined = new StringBuilder();
        for (Object segment : path) {
            joined.append('/').append(segment);
        }
        return joined.toString();
    }

    /** The table tags of a TrueType (0x00010000) or CFF ("OTTO") font, in file order. */
    public static List<String> D(ByteBuffer font) {
        ByteBuffer in = font.duplicate();
        int version = in.remaining() >= 12 ? in.getInt() : 0;
        if (version != 0x00010000 && version != 0x4F54544F) {
            throw new IllegalArgumentException("Not a font: sfnt version 0x" + Integer.toHexString(version));
        }
        int numTables = in.getShort() & 0xFFFF;
        // searchRange, entrySelector, rangeShift
        in.position(in.position() + 6);
        List<String> tags = new ArrayList<>();
        byte[] tag = new byte[4];
        for (int i = 0; i < numTables; i++) {
            in.get(tag);
            tags.add(new String(tag, StandardCharsets.US_ASCII));
            // checksum, offset, length
            in.position(in.position() + 12);
        }
        return tags;
    }
}

/*
 * Dispatches on kind to one small action and casts target to the type that branch expects, so a
 * mismatched pair throws ClassCastException. Kind 0 starts a connection's token fetch. It moves
 * the connection from Disconnected to GettingToken and requests auth and app check tokens
 * concurrently. It then joins both tasks into one and hands the outcome, tagged with the attempt
 * number, to TokenSuccessListener or TokenFailureListener on the connection's executor. The other
 * kinds invoke callbacks, build emoji font metadata, dispatch ON_PAUSE or ON_STOP, show the soft
 * keyboard, settle a side sheet, recreate an activity, and sync input field state.
 */
package app.connection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.provider.FontsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import actions.ResultCallback;
import androidx.lifecycle.B_2;
import androidx.lifecycle.t_2;
import auth.TokenProvider;
import callbacks.SourceCallback;
import checks.NullChecks;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import compat.SourceHandler;
import compat.TypefaceCompat;
import content.ContextHelper;
import content.ServiceNames;
import core.FontInfo;
import core.PostedAction;
import drag.DragHelper;
import executors.AppExecutor;
import input.DropdownDelegate;
import input.IconToggleDelegate;
import listeners.TokenSuccessListener;
import logging.Logger;
import menu.MenuEntry;
import menu.NavigationCallback;
import recreate.ActivityRecreator;
import recreate.RecreationCallbacks;
import runners.ImmediateExecutor;
import sheet.StateSettler;
import support.MetadataRepo;
import tasks.FailureListener;
import tasks.ListenerEntry;
import tasks.ResultTask;
import tasks.SuccessListener;
import tasks.TaskExecutors;
import tasks.TaskSource;
import tasks.WhenAllListener;
import ui.BaseActivity;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Arrays;
import java.util.Collection;

public final class TaskRunnable implements Runnable {
    /**
     * This selects the branch in run. Values 0 through 14 have their own case, and every other
     * value falls through to the default text input relayout.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Connection connection = (Connection) target;
                ConnectionState connectionState = connection.state;
                // A fetch may only start from Disconnected; otherwise this check fails and reports
                // the actual state through the message template.
                com.bumptech.glide.d_2.u(connectionState == ConnectionState.Disconnected, "Not in disconnected state: %s", connectionState);
                connection.state = ConnectionState.GettingToken;

                // Each fetch increments tokenAttempt, and both listeners capture this number. If
                // attempt 4 has started, a late result from attempt 3 no longer matches and is
                // ignored.
                long attemptNumber = connection.tokenAttempt + 1L;
                connection.tokenAttempt = attemptNumber;
                TaskSource authSource = new TaskSource();
                Logger logger = connection.logger;
                logger.debug("Trying to fetch auth token", null);
                SourceCallback authCallback = new SourceCallback(5, authSource);
                TokenProvider authProvider = connection.authTokenProvider;

                // Both token requests are issued before any joining, so they proceed in parallel.
                // Each one completes its own TaskSource when the provider's deferred value
                // delivers.
                ResultCallback authTokenTask = new ResultCallback(authProvider.executor, 14, authCallback);
                authProvider.deferred.whenAvailable(authTokenTask);
                TaskSource appCheckSource = new TaskSource();
                logger.debug("Trying to fetch app check token", null);
                SourceHandler appCheckCallback = new SourceHandler(5, appCheckSource);
                TokenProvider appCheckProvider = connection.appCheckTokenProvider;
                ResultCallback appCheckTokenTask = new ResultCallback(appCheckProvider.executor, 14, appCheckCallback);
                appCheckProvider.deferred.whenAvailable(appCheckTokenTask);
                ResultTask authTask = authSource.task;
                ResultTask appCheckTask = appCheckSource.task;
                Collection<ResultTask> tasks = Arrays.asList(authTask, appCheckTask);

                ResultTask combined;
                if (tasks != null && !tasks.isEmpty()) {
                    for (ResultTask task : tasks) {
                        if (task == null) {
                            throw new NullPointerException("null tasks are not accepted");
                        }
                    }

                    // The combined task completes only after both token tasks report. whenAll is
                    // registered on each task as a success listener, a failure listener and a
                    // plain listener, all on the immediate executor.
                    combined = new ResultTask();
                    WhenAllListener whenAll = new WhenAllListener(tasks.size(), combined);
                    for (ResultTask task : tasks) {
                        ImmediateExecutor immediate = TaskExecutors.immediate;
                        // Each registration is followed by flush on the same task before the next
                        // listener is added.
                        task.listeners.g(new ListenerEntry(immediate, (SuccessListener) whenAll));
                        task.flush();
                        task.listeners.g(new ListenerEntry(immediate, (FailureListener) whenAll));
                        task.flush();
                        task.listeners.g(new ListenerEntry(immediate, whenAll));
                        task.flush();
                    }
                } else {
                    combined = new ResultTask();
                    combined.setResult(null);
                }

                // Both outcome listeners run on the connection's executor. The success listener
                // also receives the two individual tasks, so it can read the auth and app check
                // results separately.
                TokenSuccessListener successListener = new TokenSuccessListener(connection, attemptNumber, authTask, appCheckTask);
                AppExecutor executor = connection.executor;
                combined.listeners.g(new ListenerEntry(executor, successListener));
                combined.flush();

                // This uses the same attemptNumber as the success listener, so a failure from a
                // superseded fetch is also ignored.
                TokenFailureListener tokenFailureListener = new TokenFailureListener(connection, attemptNumber);
                combined.listeners.g(new ListenerEntry(executor, tokenFailureListener));
                combined.flush();
                return;
            }
            case 1:
                ((Callback) this.target).onEvent();
                return;
            case 2:
                ((BaseActivity) this.target).invalidateOptionsMenu();
                return;
            // Runs the stored runnable once and clears it, so repeating this kind does nothing
            // until d is set again.
            case 3: {
                androidx.activity.k_2 component = (androidx.activity.k_2) this.target;
                Runnable runnable = component.d;
                if (runnable != null) {
                    runnable.run();
                    component.d = null;
                }
                return;
            }
            case 4:
                androidx.activity.m_2.a((androidx.activity.m_2) this.target);
                return;
            case 5: {
                androidx.emoji2.text.o_2 loader = (androidx.emoji2.text.o_2) this.target;
                // The check on j happens under loader.f's lock. If j is null at this point, no
                // font fetch or metadata work happens at all.
                synchronized (loader.f) {
                    if (loader.j == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = loader.d();
                    int statusCode = fontInfo.resultCode;
                    if (statusCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized (loader.f) {
                        }
                    }
                    // Every result code other than OK, including font unavailable, becomes an
                    // exception. The catch below passes it to the listener's Y.
                    if (statusCode != FontsContract.Columns.RESULT_CODE_OK) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.c;
                        FontInfo[] fonts = {fontInfo};
                        Typeface typeface = TypefaceCompat.impl.createFromFonts(context, fonts, 0);
                        MappedByteBuffer byteBuffer = android.support.v4.media.session.a_2.V(loader.c, fontInfo.uri);
                        // Both the typeface and the mapped buffer are required to build the
                        // MetadataRepo, and either one being null aborts through the catch below.
                        if (byteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepo(typeface, com.bumptech.glide.d_2.D(byteBuffer));
                        } catch (Throwable createError) {
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The listener is read again under the lock because it may change while
                    // loading runs unlocked. If it is null by now, the result is silently dropped.
                    synchronized (loader.f) {
                        android.support.v4.media.session.a_2 listener = loader.j;
                        if (listener != null) {
                            listener.c0(metadataRepo);
                        }
                    }
                    // loader.a() runs after delivery on both the success and the failure path.
                    loader.a();
                } catch (Throwable th) {
                    synchronized (loader.f) {
                        android.support.v4.media.session.a_2 listener = loader.j;
                        if (listener != null) {
                            listener.Y(th);
                        }
                    }
                    loader.a();
                }
                return;
            }
            case 6: {
                B_2 processOwner = (B_2) this.target;
                NullChecks.checkParameter(processOwner, "this$0");
                // When d is 0, e is set and ON_PAUSE is dispatched. If c_2 is 0 and e is set,
                // ON_STOP follows and f is set. For example, d=0 and c_2=0 dispatch ON_PAUSE and
                // then ON_STOP in one run.
                int resumedCount = processOwner.d;
                t_2 registry = processOwner.h;
                if (resumedCount == 0) {
                    processOwner.e = true;
                    registry.d(androidx.lifecycle.l_2.ON_PAUSE);
                }
                if (processOwner.c_2 == 0 && processOwner.e) {
                    registry.d(androidx.lifecycle.l_2.ON_STOP);
                    processOwner.f = true;
                    return;
                }
                return;
            }
            case 7:
                ((com.google.android.material.timepicker.e_2) this.target).g();
                return;
            case 8:
                ((CarouselLayoutManager) this.target).l0();
                return;
            case 9: {
                View view = (View) this.target;
                Context context = view.getContext();
                Object service;
                // From API M the service is looked up by class. Below it, the service name comes
                // from a class-to-name table, and a missing entry leaves service null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    service = ContextHelper.getSystemService(context, InputMethodManager.class);
                } else {
                    String serviceName;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        serviceName = ContextHelper.getSystemServiceName(context, InputMethodManager.class);
                    } else {
                        serviceName = (String) ServiceNames.byClass.get(InputMethodManager.class);
                    }
                    if (serviceName == null) {
                        service = null;
                    } else {
                        service = context.getSystemService(serviceName);
                    }
                }
                ((InputMethodManager) service).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 10: {
                Logger holder = (Logger) this.target;
                NavigationCallback callback = (NavigationCallback) holder.listener;
                // Without a registered callback nothing happens; otherwise the item is reported as
                // selected, with the final flag passed as true.
                if (callback != null) {
                    callback.onItemSelected((MenuEntry) holder.item, (NavigationView) holder.view, true);
                    return;
                }
                return;
            }
            case 11: {
                StateSettler settler = (StateSettler) this.target;
                // pending is cleared before deciding. While the drag helper keeps settling,
                // settling continues toward targetState. Otherwise, the state is applied through w
                // only when j equals 2.
                settler.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settler.behavior;
                DragHelper dragHelper = sideSheetBehavior.k;
                if (dragHelper != null && dragHelper.keepSettling()) {
                    settler.continueSettling(settler.targetState);
                } else if (sideSheetBehavior.j == 2) {
                    sideSheetBehavior.w(settler.targetState);
                }
                return;
            }
            case 12: {
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone, so no recreate is attempted.
                if (activity.isFinishing()) {
                    return;
                }
                int sdk = Build.VERSION.SDK_INT;
                // From API P on, the platform recreate is used directly; older levels try the
                // reflective route below.
                if (sdk >= Build.VERSION_CODES.P) {
                    // reading the field makes sure the recreator's reflection lookups are loaded
                    Class threadClass = ActivityRecreator.activityThreadClass;
                    activity.recreate();
                    return;
                }
                Class threadClass = ActivityRecreator.activityThreadClass;
                // The reflective relaunch method is used only on API 26 and 27 (O and O_MR1).
                // Other pre-P levels call plain recreate inside the callback registration.
                int needsRelaunch = sdk == Build.VERSION_CODES.O ? 1 : 0;
                if (sdk == Build.VERSION_CODES.O_MR1) {
                    needsRelaunch = 1;
                }
                final Method method = ActivityRecreator.relaunchMethod;
                // A missing reflective handle sends the activity to plain recreate before any
                // state is touched.
                if (needsRelaunch != 0 && method == null) {
                    activity.recreate();
                    return;
                }
                if (ActivityRecreator.stopMethod == null && ActivityRecreator.legacyStopMethod == null) {
                    activity.recreate();
                    return;
                }
                try {
                    // Reads the token and the main-thread object reflectively. A null from either
                    // one, or any exception in this block, falls back to plain recreate.
                    Object token = ActivityRecreator.tokenField.get(activity);
                    if (token == null) {
                        activity.recreate();
                        return;
                    }
                    Object weakReference = ActivityRecreator.mainThreadField.get(activity);
                    if (weakReference != null) {
                        Application application = activity.getApplication();

                        // The callbacks are registered before anything is posted. The first posted
                        // action carries the token and goes out before the relaunch. The one
                        // posted in finally gets the application and the callbacks, and it is
                        // posted even if invoke throws.
                        RecreationCallbacks dispatchActivityCreated = new RecreationCallbacks(activity);

                        application.registerActivityLifecycleCallbacks(dispatchActivityCreated);
                        Handler handler = ActivityRecreator.mainHandler;
                        handler.post(new PostedAction(dispatchActivityCreated, 15, token));
                        try {
                            if (needsRelaunch != 0) {
                                method.invoke(weakReference, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                            } else {
                                activity.recreate();
                            }
                        } finally {
                            handler.post(new PostedAction(application, 16, dispatchActivityCreated));
                        }
                        return;
                    }
                    activity.recreate();
                    return;
                } catch (Throwable ignored) {
                    activity.recreate();
                    return;
                }
            }
            case 13:
                ((IconToggleDelegate) this.target).setIconVisible(true);
                return;
            case 14: {
                // Copies whether the popup is showing into both the end icon's checked state and
                // the popupShowing field, so the two stay in step.
                DropdownDelegate dropdownDelegate = (DropdownDelegate) this.target;
                boolean isPopupShowing = dropdownDelegate.autoComplete.isPopupShowing();
                dropdownDelegate.setEndIconChecked(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;
            }
            // Any kind other than 0 through 14 lands here, not only 15, and treats target as a
            // TextInputLayout.
            default:
                ((TextInputLayout) this.target).f.requestLayout();
        }
    }

    // Creates the token-fetch task; both flags are ignored.
    public TaskRunnable(Connection connection, boolean unusedFlag, boolean unusedOption) {
        this.kind = 0;
        this.target = connection;
    }
}

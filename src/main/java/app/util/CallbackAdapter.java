/*
 * Gathers many unrelated callback interfaces into one class that stores a target object and a kind
 * code. Each callback method casts target to the type it needs, so an adapter should only receive
 * the calls that match what it was built with; any other call throws ClassCastException. kind
 * chooses the target built by the int constructor and the branch taken in createInstance and
 * accumulate.
 */
package app.util;

import accessibility.LegacyNodeProvider;
import accessibility.NodeInfo;
import accessibility.NodeProvider26;

import actions.PostAction;

import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.D_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.G_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.y_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import appcheck.TokenResult;

import callbacks.MessageCallback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.RecaptchaActivity;

import components.LazyComponent;

import coordinator.CoordinatorParams;

import core.RecaptchaState;
import core.UserLookupListener;

import database.DatabaseQuery;
import database.ResultCallback;

import delivery.DeliveryRunnable;

import errors.TokenError;

import executor.HandlerExecutor;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.WeakHashMap;

import json.JsonConfigException;

import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;

import network.NetworkRequest;

import nodes.TreeNode;

import profile.InstallerCallback;

import provider.ValueProvider;

import recycler.BoundsCallback;
import recycler.RecyclerLayoutManager;
import recycler.RecyclerLayoutParams;

import reflect.InstanceAllocator;
import reflect.InstanceFactory;

import tree.TreePath;
import tree.WriteTree;

import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewSupport;
import viewcompat.WindowInsetsData;

import widget.ActionPresenter;
import widget.WidgetCallback;

public class CallbackAdapter implements Continuation, ValueProvider, LazyComponent, y_2,
        ActivityResultCallback, InstallerCallback, MessageCallback, BoundsCallback, MenuCallback, WidgetCallback,
        ResultCallback,
        InstanceFactory,
        InsetsListener {

    public static volatile CallbackAdapter instance = null;
    /**
     * After construction, only createInstance and accumulate read kind. wrap uses 13 and the
     * Handler constructor uses 19, and both values take the default branches there.
     */
    public final int kind;
    /**
     * Its runtime type depends on the constructor and kind; for example, it is a HashSet for the
     * int constructor's default case.
     */
    public Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public static CallbackAdapter wrap(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new CallbackAdapter(instance, 13);
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Closing a submenu closes the whole tree through its parent's root menu, passing false,
        // before the presenter's callback is told.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuCallback callback;
        if ((callback = ((ActionPresenter) this.target).callback) != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Maps the installer result code to a label; code 9 and any unlisted value log an empty
     * message.
     */
    @Override
    public void onResultReceived(int i, Serializable serializable) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
        }
        // Only codes 6, 7 and 8 log at error level, and for those serializable is cast to
        // Throwable, so it must be the failure cause or null.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ProfileInstallReceiver profileInstallReceiver = (ProfileInstallReceiver) this.target;
        // The raw code becomes the receiver's result code. For example, 2 logs
        // RESULT_ALREADY_INSTALLED at debug level and sets result code 2.
        profileInstallReceiver.setResultCode(i);
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Completes the TaskCompletionSource held in target. A source accepts one outcome, so a second
     * result or exception afterwards throws IllegalStateException.
     */
    @Override
    public void deliverResult(String str) {
        ((TaskCompletionSource) this.target).setResult(str);
    }

    /**
     * Acts only for a non-null owner while the fragment's g0 is true. The view from K() must not
     * already have a parent, and it becomes the content view of the Dialog in k0 when k0 is
     * non-null.
     */
    @Override
    public void e(Object obj) {
        r_2 owner = (r_2) obj;
        if (owner != null) {
            DialogFragment dialogFragment = (DialogFragment) this.target;
            if (dialogFragment.g0) {
                View view = dialogFragment.K();
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                Dialog dialog = dialogFragment.k0;
                if (dialog != null) {
                    if (Log.isLoggable("FragmentManager", 3)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.k0);
                    }
                    ((Dialog) dialog).setContentView(view);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Returns the incoming insets unchanged in every case; the side effects run only when they
     * differ from the copy stored in v.
     */
    @Override
    public WindowInsetsData onApplyInsets(View view, WindowInsetsData windowInsets) {
        WindowInsetsData result;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.v, windowInsets)) {
            coordinatorLayout.v = windowInsets;
            int topInset = windowInsets.getTopInset();
            int i = 0;
            // A positive top inset is recorded in w_3 and keeps drawing enabled. A top inset of 0
            // with no background sets willNotDraw to true, while a top inset of 24 keeps drawing
            // on whatever the background.
            boolean hasTopInset = topInset > 0;
            coordinatorLayout.w_3 = hasTopInset;
            int willNotDraw = !hasTopInset && coordinatorLayout.getBackground() == null ? 1 : 0;
            coordinatorLayout.setWillNotDraw(willNotDraw != 0);
            InsetsImpl impl = windowInsets.impl;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                while (i < childCount) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewSupport.viewMap;
                    if (childAt.getFitsSystemWindows() && ((CoordinatorParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                    i++;
                }
            }
            coordinatorLayout.requestLayout();
            result = windowInsets;
        } else {
            result = windowInsets;
        }
        return result;
    }

    @Override
    public View getChildViewAt(int i) {
        return ((RecyclerLayoutManager) this.target).childAt(i);
    }

    public NodeInfo getFragmentItem(int index) {
        return null;
    }

    @Override
    public Object get() {
        return this.target;
    }

    /**
     * Returns false for the presenter's own top-level menu. Any other menu is cast to SubMenuModel
     * and its item must be non-null; the presenter's callback then decides, and the result is
     * false when there is no callback.
     */
    @Override
    public boolean onPrepareMenu(MenuModel menu) {
        ActionPresenter presenter = (ActionPresenter) this.target;
        if (menu == presenter.menu) {
            return false;
        }
        SubMenuModel subMenu = (SubMenuModel) menu;
        subMenu.item.getClass();
        presenter.getClass();
        MenuCallback callback = presenter.callback;
        return callback != null && callback.onPrepareMenu(menu);
    }

    public NodeInfo getTabItem(int index) {
        return null;
    }

    /**
     * Returns the right edge of the content area in pixels, not a count. For example, a width of
     * 1080 with right padding of 16 gives 1064; getSpanIndexOffset supplies the left edge.
     */
    @Override
    public int getSpanCount() {
        RecyclerLayoutManager layoutManager = (RecyclerLayoutManager) this.target;
        return layoutManager.width - layoutManager.paddingRight();
    }

    @Override
    public int getSpanIndexOffset() {
        return ((RecyclerLayoutManager) this.target).paddingLeft();
    }

    public boolean onExtraCallback(int request, int result, Bundle args) {
        return false;
    }

    /**
     * The head of deque C is consumed whether or not its fragment is found. The record's string a
     * names the fragment to look up, and its b is passed along with both fields of the
     * ActivityResult.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        G_2 fragmentManager = (G_2) this.target;
        D_2 launchedInfo = (D_2) fragmentManager.C.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            UserLookupListener fragmentStore = fragmentManager.c;
            String str = launchedInfo.a;
            q_2 fragment = fragmentStore.lookup(str);
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
            } else {
                fragment.v(launchedInfo.b, result.a, result.b);
            }
        }
    }

    @Override
    public int getRightInset(View view) {
        RecyclerLayoutParams params = (RecyclerLayoutParams) view.getLayoutParams();
        ((RecyclerLayoutManager) this.target).getClass();
        return view.getRight() + ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.right + params.rightMargin;
    }

    @Override
    public void setException2(String errorMessage) {
        ((TaskCompletionSource) this.target).setException(new Exception(errorMessage));
    }

    /**
     * Gives the child's outer left edge, mirroring getRightInset. For example, left 100 with
     * decoration inset 8 and margin 4 gives 88.
     */
    @Override
    public int getLeftInset(View view) {
        RecyclerLayoutParams params = (RecyclerLayoutParams) view.getLayoutParams();
        ((RecyclerLayoutManager) this.target).getClass();
        return view.getLeft() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.left - params.leftMargin;
    }

    /**
     * Builds on the target Uri. A successful task always sets the fragment to fac=<token>,
     * replacing any existing fragment, even when the result carries an error, which is only
     * logged. A failed task returns the Uri unchanged.
     */
    @Override
    public Object then(Task task) {
        RecaptchaState recaptchaState = RecaptchaActivity.G;
        Uri.Builder buildUpon = ((Uri) this.target).buildUpon();
        if (task.isSuccessful()) {
            TokenResult tokenResult = (TokenResult) task.getResult();
            TokenError error = tokenResult.error;
            if (error != null) {
                Log.w("RecaptchaActivity", "Error getting App Check token; using placeholder token instead. Error: ".concat(String.valueOf(error)));
            }
            buildUpon.fragment("fac=" + tokenResult.token);
        } else {
            Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
        }
        return buildUpon.build();
    }

    /**
     * Kind 22 allocates an instance of the Class in target and wraps any failure in a
     * RuntimeException naming that class. Every other kind treats target as a Type and builds an
     * empty EnumMap from it.
     */
    @Override
    public Object createInstance() {
        switch (this.kind) {
            case 22:
                try {
                    return InstanceAllocator.instance.newInstance((Class) this.target);
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder("Unable to create instance of ");
                    Class cls = (Class) this.target;
                    sb.append(cls);
                    sb.append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
                    throw new RuntimeException(sb.toString(), e);
                }
            default:
                Type type = (Type) this.target;
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonConfigException("Invalid EnumMap type: " + type.toString());
                }
                // For EnumMap<Day, String> the key type Day is a Class, giving new
                // EnumMap(Day.class). A raw EnumMap, or a key given as a wildcard or type
                // variable, ends in JsonConfigException.
                Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (keyType instanceof Class) {
                    return new EnumMap((Class) keyType);
                }
                throw new JsonConfigException("Invalid EnumMap type: " + type.toString());
        }
    }

    public void deliverResponse(NetworkRequest request, DatabaseQuery response, PostAction error) {
        // The delivered flag is set under the request's own lock, so other threads that
        // synchronise on that lock see it. The flag and the marker are both in place before
        // delivery is handed to the executor.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        ((HandlerExecutor) this.target).execute(new DeliveryRunnable(request, response, error));
    }

    @Override
    public Object accumulate(TreePath path, Object value, Object accumulator) {
        // Kind 6 adds node as a write at target's path extended by path and returns the resulting
        // tree. Any other kind appends an immutable (path, value) pair to the target list, ignores
        // accumulator and returns null.
        switch (this.kind) {
            case 6:
                TreeNode node = (TreeNode) value;
                WriteTree write = (WriteTree) accumulator;
                return write.addWrite(((TreePath) this.target).child(path), node);
            default:
                ((ArrayList) this.target).add(new AbstractMap.SimpleImmutableEntry(path, value));
                return null;
        }
    }

    /**
     * getChildAt returns null when there is no child at that position, and then only removeViewAt
     * runs. Otherwise the child's animation is cleared before it is detached.
     */
    public void removeItemAt(int position) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(position);
        if (childAt != null) {
            RecyclerView.L(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(position);
    }

    public CallbackAdapter(int kind) {
        this.kind = kind;
        // Kind 2 leaves target null. Kind 3 builds a node provider that calls back into this
        // adapter, choosing the API 26 variant where available. Kind 4 gets a main-thread Handler.
        // Every other kind gets the HashSet that VersionRegistry casts its callback's target to.
        switch (kind) {
            case 2:
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new NodeProvider26(this);
                } else {
                    this.target = new LegacyNodeProvider(this);
                }
                break;
            case 4:
                this.target = new Handler(Looper.getMainLooper());
                break;
            default:
                this.target = new HashSet();
                break;
        }
    }

    /**
     * Kind 19 wraps the given handler in a HandlerExecutor, which is the target that
     * deliverResponse casts to.
     */
    public CallbackAdapter(Handler handler) {
        this.kind = 19;
        this.target = new HandlerExecutor(handler, 1);
    }
}

// Stand-in for XPopup (com.lxj.xpopup): the base of every popup. show() inflates the popup's
// layout once (then onCreate), adds the popup over the activity's content view with a shadow
// behind it, and calls onShow; dismiss() removes it and calls onDismiss (and onDestroy when the
// builder asked isDestroyOnDismiss). A popup is a LifecycleOwner: created, resumed while shown.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.DragOrientation;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final int ANIMATION_DURATION = 300;

    public PopupInfo popupInfo;
    /** Holds the popup's own layout, placed by the subclass's rules. */
    protected FrameLayout popupContentView;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;
    private LifecycleOwner host;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            if (created) destroy();
        }
    };
    private float downX;
    private float downY;
    private boolean downOutside;
    private boolean dragging;

    public BasePopupView(Context context) {
        super(context);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The popup's own layout, inflated into it before onCreate; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    /** Where the content sits in the full-window popup frame; centred unless a subclass says. */
    LayoutParams contentLayoutParams(ViewGroup parent) {
        return new LayoutParams(width(LayoutParams.WRAP_CONTENT), LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    int width(int otherwise) {
        return getPopupWidth() > 0 ? getPopupWidth() : otherwise;
    }

    PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    /** The direction a drag on the content dismisses it in, or null when it cannot be dragged. */
    DragOrientation dragToDismiss() {
        return null;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null) throw new IllegalStateException("A popup needs an Activity context");
        if (popupInfo == null) popupInfo = new PopupInfo();
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (!created) create();
        popupContentView.setLayoutParams(contentLayoutParams(parent));
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? SHADOW_COLOR : 0);
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            ComponentActivity owner = (ComponentActivity) activity;
            host = owner;
            owner.getLifecycle().addObserver(hostObserver);
            if (popupInfo.isRequestFocus) {
                backCallback = new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) dismiss();
                    }
                };
                owner.getOnBackPressedDispatcher().addCallback(backCallback);
            }
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        animateIn(parent);
        onShow();
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            EditText edit = firstEditText(popupContentView);
            if (edit != null) {
                edit.requestFocus();
                inputMethodManager().showSoftInput(edit, 0);
            }
        }
        return this;
    }

    private void create() {
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        removeAllViews();
        popupContentView = new FrameLayout(getContext());
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, true);
        }
        addView(popupContentView);
        created = true;
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        onCreate();
    }

    private void animateIn(ViewGroup parent) {
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation();
        View v = popupContentView;
        v.animate().cancel();
        if (animation == PopupAnimation.TranslateFromRight) {
            v.setTranslationX(parent.getWidth());
        } else if (animation == PopupAnimation.TranslateFromBottom) {
            v.setTranslationY(parent.getHeight());
        } else if (animation == PopupAnimation.ScaleAlphaFromCenter) {
            v.setScaleX(0.85f);
            v.setScaleY(0.85f);
            v.setAlpha(0f);
        }
        v.animate().translationX(restingTranslationX()).translationY(restingTranslationY())
                .scaleX(1f).scaleY(1f).alpha(1f).setDuration(ANIMATION_DURATION).start();
    }

    float restingTranslationX() {
        return 0f;
    }

    float restingTranslationY() {
        return 0f;
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        hideSoftInput();
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (host != null) {
            host.getLifecycle().removeObserver(hostObserver);
            host = null;
        }
        // Dismissal ends here at once, with no exit animation, unlike XPopup, which plays the
        // popup's dismiss animation before removing it.
        popupContentView.animate().cancel();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Hides the soft keyboard first, then dismisses. */
    public void smartDismiss() {
        hideSoftInput();
        dismiss();
    }

    /** Hides the soft keyboard when a field of the popup has it, else dismisses. */
    public void dismissOrHideSoftInput() {
        View focused = findFocus();
        if (focused instanceof EditText && inputMethodManager().isActive(focused)) {
            hideSoftInput();
            focused.clearFocus();
        } else {
            dismiss();
        }
    }

    private void destroy() {
        created = false;
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        onDestroy();
    }

    private void hideSoftInput() {
        if (getWindowToken() != null) inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private boolean outsideContent(MotionEvent event) {
        View v = popupContentView;
        return event.getX() < v.getLeft() + v.getTranslationX() || event.getX() > v.getRight() + v.getTranslationX()
                || event.getY() < v.getTop() + v.getTranslationY() || event.getY() > v.getBottom() + v.getTranslationY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downOutside = false;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragToDismiss() != null && popupInfo.enableDrag) {
            dragging = dragDistance(event) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return dragging;
    }

    /** How far the touch has moved towards the dismiss direction. */
    private float dragDistance(MotionEvent event) {
        DragOrientation orientation = dragToDismiss();
        if (orientation == DragOrientation.DragToLeft) return downX - event.getX();
        if (orientation == DragOrientation.DragToRight) return event.getX() - downX;
        if (orientation == DragOrientation.DragToUp) return downY - event.getY();
        return event.getY() - downY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!dragging && action == MotionEvent.ACTION_MOVE && !downOutside && dragToDismiss() != null
                && popupInfo.enableDrag) {
            dragging = dragDistance(event) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        if (dragging) {
            DragOrientation orientation = dragToDismiss();
            boolean horizontal = orientation == DragOrientation.DragToLeft || orientation == DragOrientation.DragToRight;
            float distance = Math.max(0f, dragDistance(event));
            float sign = orientation == DragOrientation.DragToLeft || orientation == DragOrientation.DragToUp ? -1f : 1f;
            if (horizontal) popupContentView.setTranslationX(restingTranslationX() + sign * distance);
            else popupContentView.setTranslationY(restingTranslationY() + sign * distance);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                int size = horizontal ? popupContentView.getWidth() : popupContentView.getHeight();
                popupContentView.setTranslationX(restingTranslationX());
                popupContentView.setTranslationY(restingTranslationY());
                if (distance > size / 3f) dismiss();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downOutside = outsideContent(event);
            if (downOutside && popupInfo.isTouchThrough) {
                if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
                return false;
            }
        } else if (action == MotionEvent.ACTION_UP && downOutside && outsideContent(event)
                && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }
}

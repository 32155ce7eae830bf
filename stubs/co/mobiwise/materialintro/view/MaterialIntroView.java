// Small working replacement for MaterialIntroView (co.mobiwise.materialintro), which no registry
// here serves; written for this app from its calls (see README).
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

/**
 * A hint laid over the whole activity: the screen dimmed but for a circle around the target, and
 * the info text beside it. It shows once per usage id, and a touch dismisses it.
 */
public class MaterialIntroView extends FrameLayout {

    private static final String PREFS_NAME = "material_intro_preferences";

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final TextView infoView;
    private View target;
    private int targetPadding;
    private boolean dotAnimation;
    private boolean fadeAnimation;
    private boolean performClick;
    private String usageId;
    private float centerX;
    private float centerY;
    private float radius;

    private MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        dimPaint.setColor(Color.argb(0xB0, 0, 0, 0));
        dotPaint.setColor(Color.WHITE);
        // Plain text over the dimmed screen, where the library puts the info text in a card.
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setGravity(Gravity.CENTER);
        addView(infoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void showOn(ViewGroup root) {
        if (prefs().getBoolean(usageId, false)) {
            return;
        }
        int[] targetAt = new int[2];
        int[] rootAt = new int[2];
        target.getLocationInWindow(targetAt);
        root.getLocationInWindow(rootAt);
        centerX = targetAt[0] - rootAt[0] + target.getWidth() / 2f;
        centerY = targetAt[1] - rootAt[1] + target.getHeight() / 2f;
        radius = Math.max(target.getWidth(), target.getHeight()) / 2f + targetPadding;
        dimPath.reset();
        dimPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        dimPath.setFillType(Path.FillType.INVERSE_WINDING);

        // The text goes below the circle when the target is in the upper half, else above it.
        LayoutParams params = (LayoutParams) infoView.getLayoutParams();
        if (centerY < root.getHeight() / 2f) {
            params.gravity = Gravity.TOP;
            params.topMargin = (int) (centerY + radius);
        } else {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = (int) (root.getHeight() - centerY + radius);
        }
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (fadeAnimation) {
            setAlpha(0f);
            animate().alpha(1f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(dimPath, dimPaint);
        if (dotAnimation) {
            // The dot is drawn once and stays still, where the library's dot animation makes it
            // pulse.
            canvas.drawCircle(centerX, centerY, radius / 6, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            prefs().edit().putBoolean(usageId, true).apply();
            ((ViewGroup) getParent()).removeView(this);
            if (performClick) {
                target.performClick();
            }
        }
        return true;
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialIntroView view;
        private int delayMillis;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialIntroView(activity);
        }

        public Builder enableDotAnimation(boolean enable) {
            view.dotAnimation = enable;
            return this;
        }

        /**
         * This replacement draws no icon beside the text.
         */
        public Builder enableIcon(boolean enable) {
            return this;
        }

        /**
         * The circle is centred on the target.
         */
        public Builder setFocusGravity(FocusGravity focusGravity) {
            return this;
        }

        /**
         * The circle takes the target's larger side.
         */
        public Builder setFocusType(Focus focus) {
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public Builder enableFadeAnimation(boolean enable) {
            view.fadeAnimation = enable;
            return this;
        }

        public Builder performClick(boolean performClick) {
            view.performClick = performClick;
            return this;
        }

        public Builder setInfoText(String infoText) {
            view.infoView.setText(infoText);
            return this;
        }

        public Builder setInfoTextSize(int sizeSp) {
            view.infoView.setTextSize(sizeSp);
            return this;
        }

        /**
         * The focus is a circle.
         */
        public Builder setShape(ShapeType shape) {
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setTargetPadding(int padding) {
            view.targetPadding = padding;
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public MaterialIntroView show() {
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            new Handler(Looper.getMainLooper()).postDelayed(() -> view.showOn(root), delayMillis);
            return view;
        }
    }
}

package app.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solnobex.android.asmr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dimmed layer that shows GuidePages one after another: each page cuts its highlights
 * out of the dim, shows its views and a tap area at its button params; next() moves on, and after
 * the last page the view removes itself and tells the ShowFinishListener.
 */
public class GuideView extends FrameLayout {

    public interface ShowFinishListener {
        void onShowFinish();
    }

    private final List<GuidePage> pages = new ArrayList<>();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int index = -1;
    private ShowFinishListener showFinishListener;

    public GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The dim layer swallows touches so the screen below is not reached while a guide shows.
        setClickable(true);
    }

    public void addPage(GuidePage page) {
        pages.add(page);
    }

    public void setShowFinishListener(ShowFinishListener showFinishListener) {
        this.showFinishListener = showFinishListener;
    }

    /**
     * Shows the next page; past the last one the guide is removed.
     */
    public void next() {
        removeAllViews();
        setOnClickListener(null);
        index++;
        if (index >= pages.size()) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) parent.removeView(this);
            if (showFinishListener != null) showFinishListener.onShowFinish();
            return;
        }
        GuidePage page = pages.get(index);
        for (View view : page.views) {
            addView(view);
        }
        ViewGroup.LayoutParams buttonParams = page.controlParams != null ? page.controlParams : page.viewParams;
        if (buttonParams != null) {
            // The tap area that moves the guide on says so: on a page that is not clickable it is the only way on.
            TextView button = new TextView(getContext());
            button.setText(R.string.voice_match_guide_next);
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> next());
            addView(button, buttonParams);
        }
        if (page.clickable) {
            setOnClickListener(v -> next());
        }
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (index < 0 || index >= pages.size()) return;
        canvas.drawColor(0xB3000000);
        List<HiLightInfo> highlights = pages.get(index).highlights;
        if (highlights == null) return;
        for (HiLightInfo info : highlights) {
            path.reset();
            if (info.getShapeType() == HiLightInfo.SHAPE_CIRCLE && info.getRadius().length == 8) {
                path.addRoundRect(info.getRectF(), info.getRadius(), Path.Direction.CW);
            } else {
                path.addRect(info.getRectF(), Path.Direction.CW);
            }
            canvas.drawPath(path, clearPaint);
        }
    }
}

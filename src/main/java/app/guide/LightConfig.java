/*
 * Configures how a highlight is cut around a view: paddings on each side and optional corner
 * radii, which GuideManager turns into a HiLightInfo. Lombok's @Data generates the getters and
 * setters that GuideManager calls, such as getTopPadding and setLeftPadding.
 */
package app.guide;

import android.view.View;

import lombok.Data;

//默认高亮区域配置,设置好padding值,底层会根据这个计算所在位置，并作默认高亮
@Data
public class LightConfig {

    private View view;

    /**
     * 水平padding值,等同于leftPadding & rightPadding
     */
    private int hPadding;
    /**
     * 垂直padding值,等同于topPadding & bottomPadding
     */
    private int vPadding;
    /**
     * A non-null array makes GuideManager mark the highlight as SHAPE_CIRCLE and pass these values
     * on as its radius.
     */
    private float[] radius;
    /**
     * 左边padding
     */
    private int leftPadding;
    /**
     * 右边padding
     */
    private int rightPadding;
    /**
     * 顶部padding
     */
    private int topPadding;
    /**
     * 底部padding
     */
    private int bottomPadding;

    public LightConfig(View view) {
        this.view = view;
    }


    /**
     * 既设置水平padding的的值
     * @param horizontalPadding padding的值
     */
    public void setHorizontalPadding(int horizontalPadding) {
        // Sets both sides at once; a later setLeftPadding or setRightPadding call overrides just
        // one side, as buildGuideSteps does with a negative left value.
        this.hPadding = horizontalPadding;
        this.leftPadding = horizontalPadding;
        this.rightPadding = horizontalPadding;
    }

    /**
     * 既设置垂直padding的值
     * @param verticalPadding padding的值
     */
    public void setVerticalPadding(int verticalPadding) {
        this.vPadding = verticalPadding;
        this.topPadding = verticalPadding;
        this.bottomPadding = verticalPadding;
    }
}

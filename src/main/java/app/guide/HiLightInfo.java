/*
 * Describes one highlight area: a rectangle in the overlay's coordinates, corner radii, a shape
 * type and center coordinates. equals, hashCode and toString read every field through the getters.
 * Those getters first turn a null rectangle or radius array into an empty value.
 */
package app.guide;

import android.graphics.RectF;

import java.util.Arrays;
import java.util.Objects;

public class HiLightInfo {

    /**
     * The shape codes are distinct bit values, 1 and 2; GuideManager picks SHAPE_CIRCLE whenever a
     * radius array is given.
     */
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_RECTANGLE = 1 << 1;

    private int centerX, centerY;
    private RectF rectF;
    private float[] radius;
    private int shapeType;

    /**
     * Lets a subclass refuse equality with a plain HiLightInfo; equals asks the other object, so
     * the check holds in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof HiLightInfo;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public float[] getRadius() {
        // A null array is replaced in place by an empty one, so this getter changes the stored
        // field, and objects with null and with empty radii compare equal.
        if (radius == null) {
            radius = new float[]{};
        }
        return radius;
    }

    public void setRadius(float[] radius) {
        this.radius = radius;
    }

    public RectF getRectF() {
        // The same lazy default applies to the rectangle: an unset rectangle reads as all zeros.
        if (rectF == null) {
            rectF = new RectF(0, 0, 0, 0);
        }
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HiLightInfo)) {
            return false;
        }
        HiLightInfo other = (HiLightInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getCenterX() != other.getCenterX()) {
            return false;
        }
        if (getCenterY() != other.getCenterY()) {
            return false;
        }
        if (!Objects.equals(getRectF(), other.getRectF())) {
            return false;
        }
        if (!Arrays.equals(getRadius(), other.getRadius())) {
            return false;
        }
        return getShapeType() == other.getShapeType();
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, using the multiplier 59, so equal objects
        // get equal hashes.
        int result = (getCenterX() + 59) * 59 + getCenterY();
        RectF rect = getRectF();
        result = result * 59 + (rect == null ? 43 : rect.hashCode());
        result = result * 59 + Arrays.hashCode(getRadius());
        return result * 59 + getShapeType();
    }

    @Override
    public String toString() {
        return "HiLightInfo(centerX=" + getCenterX() + ", centerY=" + getCenterY() + ", rectF=" + getRectF()
                + ", radis=" + Arrays.toString(getRadius()) + ", ShapeType=" + getShapeType() + ")";
    }
}

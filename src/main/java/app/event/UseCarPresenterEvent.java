package app.event;

/**
 * Drive this car (mount), or stop driving it.
 */
public class UseCarPresenterEvent {

    private final int carId;
    private final boolean use;

    public UseCarPresenterEvent(int carId, boolean use) {
        this.carId = carId;
        this.use = use;
    }

    public int getCarId() {
        return carId;
    }

    public boolean isUse() {
        return use;
    }
}

package com.evveza.wy;

public final class R {

    private R() {
    }
    public static final class string {
        public static final int app_name = 2131886182;
        private string() {
        }
    }
}

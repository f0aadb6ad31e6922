/*
 * Maps a zero-based ranking position to the style used to draw that card.
 */
package com.dortador.futbol5.ui.top;

public class PlayerTopDecorationFactory {

    private static final int FIRST_POSITION = 0;
    private static final int SECOND_POSITION = 1;
    private static final int THIRD_POSITION = 2;

    private PlayerTopDecorationFactory() {
    }

    /**
     * Builds a new instance on each call. 0, 1 and 2 give the first-, second- and third-place
     * styles; any other value, such as 3 or -1, falls back to the default style.
     */
    public static PlayerTopDecorator makePlayerTopDecorator(int position) {
        switch (position) {
            case FIRST_POSITION:
                return new FirstPositionPlayerTop();
            case SECOND_POSITION:
                return new SecondPositionPlayerTop();
            case THIRD_POSITION:
                return new ThirdPositionPlayerTop();
            default:
                return new DefaultPositionPlayerTop();
        }
    }
}

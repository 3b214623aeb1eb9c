package com.amulyakhare.textdrawable.util;

import java.util.Random;

/*
 * Stand-in for the TextDrawable library's ColorGenerator, which no registry serves: picks one of a
 * fixed set of material colours. Only what the app calls.
 */
public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6, 0xff4fc3f7,
            0xff4dd0e1, 0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65, 0xffd4e157, 0xffffd54f});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    /**
     * Random only; the library's getColor(key) also gives each key one fixed colour.
     */
    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}

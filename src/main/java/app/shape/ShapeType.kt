package app.shape

import com.model.creative.launcher.R

/** The built-in icon shapes; each name lower-cased is the shape's key, mask is its drawable. */
enum class ShapeType(val mask: Int) {
    NONE(0), SQUARE(R.drawable.squircle), CIRCLE(R.drawable.circle), SQUIRCLE(R.drawable.oval),
    ROUND_SQUARE(R.drawable.round_square), TEARDROP(R.drawable.bt6), HEXAGON(R.drawable.hexagon),
    SHAPE4(R.drawable.shape4), AMBER(R.drawable.amber), STAMP(R.drawable.stamp), OCTAGON(R.drawable.octagon),
    LEMON(R.drawable.lemon), HIVE(R.drawable.hive), ROUND_PENTAGON(R.drawable.round_pentagon),
    ROUND_RECTANGLE(R.drawable.round_rect), HEART(R.drawable.heart), STAR(R.drawable.star),
    SHAPE1(R.drawable.shape1), SHAPE2(R.drawable.shape2), SHAPE3(R.drawable.shape3), SHAPE5(R.drawable.shape5),
    SHAPE6(R.drawable.shape6), SHAPE7(R.drawable.shape7), SHAPE8(R.drawable.shape8), SHAPE9(R.drawable.shape9),
    SHAPE10(R.drawable.shape10), SHAPE11(R.drawable.shape11), SHAPE12(R.drawable.shape12),
    SHAPE13(R.drawable.shape13), SHAPE14(R.drawable.shape14), SHAPE15(R.drawable.shape15);

    companion object {
        /** The shape of a key; an empty or unknown key is NONE. */
        @JvmStatic
        fun ofKey(key: String?) = values().firstOrNull { it.name.lowercase() == key } ?: NONE
    }
}

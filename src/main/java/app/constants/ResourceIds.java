/*
 * Mirrors resource identifiers from R into grouped public static fields, one nested holder class
 * per resource kind, exposing them under ResourceIds. Each holder copies its values from the
 * matching R nested class when the JVM initializes that holder, which happens on the first read of
 * any of its fields, not when ResourceIds itself loads. The holders share no state with each
 * other. Because no field is final, each read goes to the field at run time rather than being
 * folded in by the compiler.
 */
package app.constants;

import app.resources.core.R;

/**
 * Acts only as a namespace: it declares no fields of its own, and loading it does not initialize
 * any nested holder, because the JVM initializes a nested class separately on its first active
 * use.
 */
public final class ResourceIds {
    /**
     * The private constructor keeps the outer class from being instantiated; the empty body needs
     * nothing since there is no instance state.
     */
    private ResourceIds() {
        // no-op
    }

    /**
     * Holds 30 styleable ids, A through Z then UpperA through UpperD. Reading any one field, for
     * example StyleableIds.StyleableA, initializes this class, which runs all 30 assignments in
     * declaration order, reading each from R.styleable.
     */
    public static final class StyleableIds {
        /**
         * Each field is a public, non-final int, so its value is fixed only by convention: code
         * elsewhere can reassign it, and every later read then sees the new value rather than the
         * one taken from R.
         */
        public static int StyleableA = R.styleable.StyleableA;
        public static int StyleableB = R.styleable.StyleableB;
        public static int StyleableC = R.styleable.StyleableC;
        public static int StyleableD = R.styleable.StyleableD;
        public static int StyleableE = R.styleable.StyleableE;
        public static int StyleableF = R.styleable.StyleableF;
        public static int StyleableG = R.styleable.StyleableG;
        public static int StyleableH = R.styleable.StyleableH;
        public static int StyleableI = R.styleable.StyleableI;
        public static int StyleableJ = R.styleable.StyleableJ;
        public static int StyleableK = R.styleable.StyleableK;
        public static int StyleableL = R.styleable.StyleableL;
        public static int StyleableM = R.styleable.StyleableM;
        public static int StyleableN = R.styleable.StyleableN;
        public static int StyleableO = R.styleable.StyleableO;
        public static int StyleableP = R.styleable.StyleableP;
        public static int StyleableQ = R.styleable.StyleableQ;
        public static int StyleableR = R.styleable.StyleableR;
        public static int StyleableS = R.styleable.StyleableS;
        public static int StyleableT = R.styleable.StyleableT;
        public static int StyleableU = R.styleable.StyleableU;
        public static int StyleableV = R.styleable.StyleableV;
        public static int StyleableW = R.styleable.StyleableW;
        public static int StyleableX = R.styleable.StyleableX;
        public static int StyleableY = R.styleable.StyleableY;
        public static int StyleableZ = R.styleable.StyleableZ;
        public static int StyleableUpperA = R.styleable.StyleableUpperA;
        public static int StyleableUpperB = R.styleable.StyleableUpperB;
        public static int StyleableUpperC = R.styleable.StyleableUpperC;
        public static int StyleableUpperD = R.styleable.StyleableUpperD;

        /**
         * A private constructor on each holder keeps it from being instantiated outside
         * ResourceIds, and with final on the class the holder cannot be subclassed either.
         */
        private StyleableIds() {}
    }

    /**
     * Holds 52 attribute ids, A through Z and UpperA through UpperZ, all copied from R.attr in
     * this order on first use of any of them.
     */
    public static final class AttributeIds {
        /**
         * If reading an R.attr field fails while this class initializes, the JVM raises
         * ExceptionInInitializerError on that first access, and every later access to AttributeIds
         * fails with NoClassDefFoundError, so one bad entry blocks all 52.
         */
        public static int AttributeA = R.attr.AttributeA;
        public static int AttributeB = R.attr.AttributeB;
        public static int AttributeC = R.attr.AttributeC;
        public static int AttributeD = R.attr.AttributeD;
        public static int AttributeE = R.attr.AttributeE;
        public static int AttributeF = R.attr.AttributeF;
        public static int AttributeG = R.attr.AttributeG;
        public static int AttributeH = R.attr.AttributeH;
        public static int AttributeI = R.attr.AttributeI;
        public static int AttributeJ = R.attr.AttributeJ;
        public static int AttributeK = R.attr.AttributeK;
        public static int AttributeL = R.attr.AttributeL;
        public static int AttributeM = R.attr.AttributeM;
        public static int AttributeN = R.attr.AttributeN;
        public static int AttributeO = R.attr.AttributeO;
        public static int AttributeP = R.attr.AttributeP;
        public static int AttributeQ = R.attr.AttributeQ;
        public static int AttributeR = R.attr.AttributeR;
        public static int AttributeS = R.attr.AttributeS;
        public static int AttributeT = R.attr.AttributeT;
        public static int AttributeU = R.attr.AttributeU;
        public static int AttributeV = R.attr.AttributeV;
        public static int AttributeW = R.attr.AttributeW;
        public static int AttributeX = R.attr.AttributeX;
        public static int AttributeY = R.attr.AttributeY;
        public static int AttributeZ = R.attr.AttributeZ;
        public static int AttributeUpperA = R.attr.AttributeUpperA;
        public static int AttributeUpperB = R.attr.AttributeUpperB;
        public static int AttributeUpperC = R.attr.AttributeUpperC;
        public static int AttributeUpperD = R.attr.AttributeUpperD;
        public static int AttributeUpperE = R.attr.AttributeUpperE;
        public static int AttributeUpperF = R.attr.AttributeUpperF;
        public static int AttributeUpperG = R.attr.AttributeUpperG;
        public static int AttributeUpperH = R.attr.AttributeUpperH;
        public static int AttributeUpperI = R.attr.AttributeUpperI;
        public static int AttributeUpperJ = R.attr.AttributeUpperJ;
        public static int AttributeUpperK = R.attr.AttributeUpperK;
        public static int AttributeUpperL = R.attr.AttributeUpperL;
        public static int AttributeUpperM = R.attr.AttributeUpperM;
        public static int AttributeUpperN = R.attr.AttributeUpperN;
        public static int AttributeUpperO = R.attr.AttributeUpperO;
        public static int AttributeUpperP = R.attr.AttributeUpperP;
        public static int AttributeUpperQ = R.attr.AttributeUpperQ;
        public static int AttributeUpperR = R.attr.AttributeUpperR;
        public static int AttributeUpperS = R.attr.AttributeUpperS;
        public static int AttributeUpperT = R.attr.AttributeUpperT;
        public static int AttributeUpperU = R.attr.AttributeUpperU;
        public static int AttributeUpperV = R.attr.AttributeUpperV;
        public static int AttributeUpperW = R.attr.AttributeUpperW;
        public static int AttributeUpperX = R.attr.AttributeUpperX;
        public static int AttributeUpperY = R.attr.AttributeUpperY;
        public static int AttributeUpperZ = R.attr.AttributeUpperZ;

        private AttributeIds() {}
    }

    /**
     * Holds 6 color ids, ColorA through ColorF, each read once from R.color when this holder
     * initializes.
     */
    public static final class ColorIds {
        public static int ColorA = R.color.ColorA;
        public static int ColorB = R.color.ColorB;
        public static int ColorC = R.color.ColorC;
        public static int ColorD = R.color.ColorD;
        public static int ColorE = R.color.ColorE;
        public static int ColorF = R.color.ColorF;

        private ColorIds() {}
    }

    /**
     * Holds 18 dimension ids, DimenA through DimenR, from R.dimen; this holder initializes
     * independently, so reading DimenIds.DimenA does not touch ColorIds or StringIds.
     */
    public static final class DimenIds {
        public static int DimenA = R.dimen.DimenA;
        public static int DimenB = R.dimen.DimenB;
        public static int DimenC = R.dimen.DimenC;
        public static int DimenD = R.dimen.DimenD;
        public static int DimenE = R.dimen.DimenE;
        public static int DimenF = R.dimen.DimenF;
        public static int DimenG = R.dimen.DimenG;
        public static int DimenH = R.dimen.DimenH;
        public static int DimenI = R.dimen.DimenI;
        public static int DimenJ = R.dimen.DimenJ;
        public static int DimenK = R.dimen.DimenK;
        public static int DimenL = R.dimen.DimenL;
        public static int DimenM = R.dimen.DimenM;
        public static int DimenN = R.dimen.DimenN;
        public static int DimenO = R.dimen.DimenO;
        public static int DimenP = R.dimen.DimenP;
        public static int DimenQ = R.dimen.DimenQ;
        public static int DimenR = R.dimen.DimenR;

        private DimenIds() {}
    }

    /**
     * Holds the largest group, 61 string ids: StringA to StringZ, StringUpperA to StringUpperZ,
     * then StringA0 to StringI0.
     */
    public static final class StringIds {
        public static int StringA = R.string.StringA;
        public static int StringB = R.string.StringB;
        public static int StringC = R.string.StringC;
        public static int StringD = R.string.StringD;
        public static int StringE = R.string.StringE;
        public static int StringF = R.string.StringF;
        public static int StringG = R.string.StringG;
        public static int StringH = R.string.StringH;
        public static int StringI = R.string.StringI;
        public static int StringJ = R.string.StringJ;
        public static int StringK = R.string.StringK;
        public static int StringL = R.string.StringL;
        public static int StringM = R.string.StringM;
        public static int StringN = R.string.StringN;
        public static int StringO = R.string.StringO;
        public static int StringP = R.string.StringP;
        public static int StringQ = R.string.StringQ;
        public static int StringR = R.string.StringR;
        public static int StringS = R.string.StringS;
        public static int StringT = R.string.StringT;
        public static int StringU = R.string.StringU;
        public static int StringV = R.string.StringV;
        public static int StringW = R.string.StringW;
        public static int StringX = R.string.StringX;
        public static int StringY = R.string.StringY;
        public static int StringZ = R.string.StringZ;
        public static int StringUpperA = R.string.StringUpperA;
        public static int StringUpperB = R.string.StringUpperB;
        public static int StringUpperC = R.string.StringUpperC;
        public static int StringUpperD = R.string.StringUpperD;
        public static int StringUpperE = R.string.StringUpperE;
        public static int StringUpperF = R.string.StringUpperF;
        public static int StringUpperG = R.string.StringUpperG;
        public static int StringUpperH = R.string.StringUpperH;
        public static int StringUpperI = R.string.StringUpperI;
        public static int StringUpperJ = R.string.StringUpperJ;
        public static int StringUpperK = R.string.StringUpperK;
        public static int StringUpperL = R.string.StringUpperL;
        public static int StringUpperM = R.string.StringUpperM;
        public static int StringUpperN = R.string.StringUpperN;
        public static int StringUpperO = R.string.StringUpperO;
        public static int StringUpperP = R.string.StringUpperP;
        public static int StringUpperQ = R.string.StringUpperQ;
        public static int StringUpperR = R.string.StringUpperR;
        public static int StringUpperS = R.string.StringUpperS;
        public static int StringUpperT = R.string.StringUpperT;
        public static int StringUpperU = R.string.StringUpperU;
        public static int StringUpperV = R.string.StringUpperV;
        public static int StringUpperW = R.string.StringUpperW;
        public static int StringUpperX = R.string.StringUpperX;
        public static int StringUpperY = R.string.StringUpperY;
        public static int StringUpperZ = R.string.StringUpperZ;
        /**
         * The A0 to I0 names continue the same pattern after UpperZ; they are plain fields like
         * the rest and are assigned after them, in the order written.
         */
        public static int StringA0 = R.string.StringA0;
        public static int StringB0 = R.string.StringB0;
        public static int StringC0 = R.string.StringC0;
        public static int StringD0 = R.string.StringD0;
        public static int StringE0 = R.string.StringE0;
        public static int StringF0 = R.string.StringF0;
        public static int StringG0 = R.string.StringG0;
        public static int StringH0 = R.string.StringH0;
        public static int StringI0 = R.string.StringI0;

        private StringIds() {}
    }

    /**
     * Holds 8 boolean resource ids, BoolA through BoolH, from R.bool; each field is the id as an
     * int, not the boolean itself.
     */
    public static final class BoolIds {
        public static int BoolA = R.bool.BoolA;
        public static int BoolB = R.bool.BoolB;
        public static int BoolC = R.bool.BoolC;
        public static int BoolD = R.bool.BoolD;
        public static int BoolE = R.bool.BoolE;
        public static int BoolF = R.bool.BoolF;
        public static int BoolG = R.bool.BoolG;
        public static int BoolH = R.bool.BoolH;

        private BoolIds() {}
    }

    /**
     * Holds 14 integer resource ids, IntegerA through IntegerN, from R.integer.
     */
    public static final class IntegerIds {
        /**
         * Reading IntegerIds.IntegerN for the first time runs the 14 assignments from IntegerA
         * down to IntegerN before its value is returned, so a failure while reading IntegerB would
         * surface at that read too.
         */
        public static int IntegerA = R.integer.IntegerA;
        public static int IntegerB = R.integer.IntegerB;
        public static int IntegerC = R.integer.IntegerC;
        public static int IntegerD = R.integer.IntegerD;
        public static int IntegerE = R.integer.IntegerE;
        public static int IntegerF = R.integer.IntegerF;
        public static int IntegerG = R.integer.IntegerG;
        public static int IntegerH = R.integer.IntegerH;
        public static int IntegerI = R.integer.IntegerI;
        public static int IntegerJ = R.integer.IntegerJ;
        public static int IntegerK = R.integer.IntegerK;
        public static int IntegerL = R.integer.IntegerL;
        public static int IntegerM = R.integer.IntegerM;
        public static int IntegerN = R.integer.IntegerN;

        private IntegerIds() {}
    }

    /**
     * Holds 4 fraction ids, FractionA through FractionD, from R.fraction, again stored as int.
     */
    public static final class FractionIds {
        public static int FractionA = R.fraction.FractionA;
        public static int FractionB = R.fraction.FractionB;
        public static int FractionC = R.fraction.FractionC;
        public static int FractionD = R.fraction.FractionD;

        private FractionIds() {}
    }

    /**
     * Holds 10 animator ids, AnimatorA through AnimatorJ, from R.animator.
     */
    public static final class AnimatorIds {
        public static int AnimatorA = R.animator.AnimatorA;
        public static int AnimatorB = R.animator.AnimatorB;
        public static int AnimatorC = R.animator.AnimatorC;
        public static int AnimatorD = R.animator.AnimatorD;
        public static int AnimatorE = R.animator.AnimatorE;
        public static int AnimatorF = R.animator.AnimatorF;
        public static int AnimatorG = R.animator.AnimatorG;
        public static int AnimatorH = R.animator.AnimatorH;
        public static int AnimatorI = R.animator.AnimatorI;
        public static int AnimatorJ = R.animator.AnimatorJ;

        private AnimatorIds() {}
    }

    /**
     * Holds 8 drawable ids, DrawableA through DrawableH, from R.drawable.
     */
    public static final class DrawableIds {
        public static int DrawableA = R.drawable.DrawableA;
        public static int DrawableB = R.drawable.DrawableB;
        public static int DrawableC = R.drawable.DrawableC;
        public static int DrawableD = R.drawable.DrawableD;
        public static int DrawableE = R.drawable.DrawableE;
        public static int DrawableF = R.drawable.DrawableF;
        public static int DrawableG = R.drawable.DrawableG;
        public static int DrawableH = R.drawable.DrawableH;

        private DrawableIds() {}
    }

    /**
     * Holds 7 entries from R.array: one int[] field followed by six int fields, so callers must
     * use each field with its own declared type.
     */
    public static final class IntArrayIds {
        /**
         * This field is declared int[], so the assignment copies only the array reference:
         * IntArrayIds.IntArrayA and R.array.IntArrayA name the same array object, and storing into
         * an element through one is visible through the other.
         */
        public static int[] IntArrayA = R.array.IntArrayA;
        /**
         * The remaining fields, IntArrayB through IntArrayG, are plain ints copied by value,
         * unlike IntArrayA above.
         */
        public static int IntArrayB = R.array.IntArrayB;
        public static int IntArrayC = R.array.IntArrayC;
        public static int IntArrayD = R.array.IntArrayD;
        public static int IntArrayE = R.array.IntArrayE;
        public static int IntArrayF = R.array.IntArrayF;
        public static int IntArrayG = R.array.IntArrayG;

        /**
         * Last holder in the file; its private constructor leaves only the static fields as its
         * usable surface.
         */
        private IntArrayIds() {}
    }
}

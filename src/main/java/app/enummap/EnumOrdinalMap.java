/*
 * Maps each EnumHolder.Kind position to a case number from 1 to 7, so a switch can branch on plain
 * integers. The table is filled once, during class initialization, and is only read afterwards.
 */
package app.enummap;

// 生成代码
public final class EnumOrdinalMap {

    /**
     * Indexed by Kind position; for example, position 0 yields 6 and position 3 yields 1.
     */
    public static final int[] $SwitchMap$app$EnumHolder$Kind;

    static {
        // Sized to the count of Kind constants; any slot not set below stays 0.
        $SwitchMap$app$EnumHolder$Kind = new int[EnumHolder.Kind.values().length];
        try {
            $SwitchMap$app$EnumHolder$Kind[3] = 1;
        } catch (NoSuchFieldError e1) {
            //ignore
        }
        try {
            $SwitchMap$app$EnumHolder$Kind[4] = 2;
        } catch (NoSuchFieldError e1) {
            //ignore
        }
        try {
            $SwitchMap$app$EnumHolder$Kind[2] = 3;
        } catch (NoSuchFieldError e1) {
            //ignore
        }
        try {
            $SwitchMap$app$EnumHolder$Kind[5] = 4;
        } catch (NoSuchFieldError e1) {
            //ignore
        }
        try {
            $SwitchMap$app$EnumHolder$Kind[6] = 5;
        } catch (NoSuchFieldError e1) {
            //ignore
        }
        try {
            $SwitchMap$app$EnumHolder$Kind[0] = 6;
        } catch (NoSuchFieldError e1) {
            //ignore
        }
        try {
            $SwitchMap$app$EnumHolder$Kind[1] = 7;
        } catch (NoSuchFieldError e1) {
            //ignore
        }
    }
}

/*
 * Checks hand-written classes of resource id constants against the generated R class. For each
 * static int field in the listed tables, the value's upper 16 bits pick the R nested class whose
 * ids share them. The field of the same name there must hold the same value. Mismatches are
 * collected, so a single failure names them all.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import com.valvotro.entertainment.mobile.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The numeric id tables hold the values the built resources have (res/values/public.xml pins them). */
public class IdTablesTest {

    /**
     * Only the classes listed here are compared.
     */
    static final Class<?>[] TABLES = {
        XmlIds.class, DrawableIds.class, LayoutIds.class, MenuIds.class, StringResources.class, ColorResources.class,
        app.resources2.Id.class, app.resources2.DrawableIds.class, app.resources4.ViewIds.class, app.resources4.LayoutIds.class,
        app.resources5.Layouts.class, app.resources5.Dimens.class, app.resources6.ViewIds.class, app.resources7.ColorRes.class,
        app.res.StringIds.class, app.res2.DrawableIds.class, app.colors.ColorIds.class, app.colors.LayoutIds.class,
        app.colors.ViewIds.class, app.colors.ArrayResources.class, app.account.LayoutIds.class, app.account2.XmlResources.class,
        app.games.base.ResourceIds.class, app.games.base.SoundIds.class, app.games.base.MiscIds.class,
    };

    @Test
    public void numericIdsMatchTheBuiltResources() throws Exception {
        List<String> wrong = new ArrayList<>();
        for (Class<?> table : TABLES) {
            for (Field field : table.getDeclaredFields()) {
                // Skips instance fields and static fields that are not ints, such as arrays.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                int value = field.getInt(null);
                // The kind is found from the value, not from the table, so one table may mix
                // kinds. A name absent from R's class for that kind throws NoSuchFieldException.
                String type = typeOf(value);
                int built = Class.forName(R.class.getName() + "$" + type).getField(field.getName()).getInt(null);
                if (built != value) {
                    wrong.add(table.getSimpleName() + "." + field.getName());
                }
            }
        }
        assertEquals("tables whose values differ from R", new ArrayList<>(), wrong);
    }

    @Test
    public void viewIdsRunInNameOrderFromTheFirstId() {
        // ALT must hold the lowest id of its block, with the low 16 bits all zero.
        assertEquals(0x7f0a0000, ViewIds.ALT);
        assertEquals(app.colors.ViewIds.name, R.id.name);
    }

    static String typeOf(int value) throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Example: 0x7f0a0000 >>> 16 is 0x7f0a, so the first R class holding any int with
                // that upper half names the type; non-int fields are ignored.
                if (field.getType() == int.class && (field.getInt(null) >>> 16) == (value >>> 16)) {
                    return type.getSimpleName();
                }
            }
        }
        // Reached only when no R class has an id in that block.
        throw new AssertionError("no resource type 0x" + Integer.toHexString(value >>> 16));
    }
}

// Stand-in for an unidentified library (obfuscated b.d.a.a_2, initialised once from MCApplication with the Application); no-op.
package b.d.a;

import android.content.Context;

public class a_2 {
    public static void a(Context context) {
    }
}

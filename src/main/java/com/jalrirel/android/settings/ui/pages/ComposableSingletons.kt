/*
 * Holds a fixed set of composable lambda values, each built once through Compose's
 * composableLambdaInstance and then reused by every caller instead of being created again. Every
 * entry wraps a single call that forwards its arguments unchanged to a named function, so the
 * value adds no logic of its own. All but one entry take (Composer, Int); the entry keyed
 * 636735113 also takes a leading Any?. The integer key passed to each instance matches the digits
 * in its property name, and it is negated when the name has an underscore before the number.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Cached composable lambda instances used by the settings page. */
object ComposableSingletons {
    /**
     * The key here is -1086938401, the negative of the digits in the name. The false argument is
     * the tracked flag, and every entry in this object passes false.
     */
    internal val lambda_1086938401: Function2<Composer, Int, Any?> = composableLambdaInstance(-1086938401, false, { composer: Composer?, it: Int ->
        Composable1(composer, it)
    })
    /**
     * The declared type takes a non-null Composer, while the block's parameter is Composer?, so
     * the value is passed on exactly as received.
     */
    internal val lambda_800854943: Function2<Composer, Int, Any?> = composableLambdaInstance(-800854943, false, { composer: Composer?, it: Int ->
        Composable8(composer, it)
    })
    internal val lambda_1552892899: Function2<Composer, Int, Any?> = composableLambdaInstance(-1552892899, false, { composer: Composer?, it: Int ->
        Composable3(composer, it)
    })
    internal val lambda_395567166: Function2<Composer, Int, Any?> = composableLambdaInstance(-395567166, false, { composer: Composer?, it: Int ->
        Composable7(composer, it)
    })
    internal val lambda_2088174402: Function2<Composer, Int, Any?> = composableLambdaInstance(-2088174402, false, { composer: Composer?, it: Int ->
        Composable5(composer, it)
    })
    /**
     * From here on the names have no underscore, so the keys are positive; for example,
     * lambda1006236162 uses 1006236162.
     */
    internal val lambda1006236162: Function2<Composer, Int, Any?> = composableLambdaInstance(1006236162, false, { composer: Composer?, it: Int ->
        Lambda1006236162(composer, it)
    })
    internal val lambda2076799168: Function2<Composer, Int, Any?> = composableLambdaInstance(2076799168, false, { composer: Composer?, it: Int ->
        Lambda2076799168(composer, it)
    })
    internal val lambda124430048: Function2<Composer, Int, Any?> = composableLambdaInstance(124430048, false, { composer: Composer?, it: Int ->
        Lambda124430048(composer, it)
    })
    internal val lambda269708063: Function2<Composer, Int, Any?> = composableLambdaInstance(269708063, false, { composer: Composer?, it: Int ->
        Lambda269708063(composer, it)
    })
    internal val lambda600948385: Function2<Composer, Int, Any?> = composableLambdaInstance(600948385, false, { composer: Composer?, it: Int ->
        Lambda600948385(composer, it)
    })
    internal val lambda1136229888: Function2<Composer, Int, Any?> = composableLambdaInstance(1136229888, false, { composer: Composer?, it: Int ->
        Lambda1136229888(composer, it)
    })
    internal val lambda139714337: Function2<Composer, Int, Any?> = composableLambdaInstance(139714337, false, { composer: Composer?, it: Int ->
        Lambda139714337(composer, it)
    })
    internal val lambda1335798497: Function2<Composer, Int, Any?> = composableLambdaInstance(1335798497, false, { composer: Composer?, it: Int ->
        Lambda1335798497(composer, it)
    })
    internal val lambda65666882: Function2<Composer, Int, Any?> = composableLambdaInstance(65666882, false, { composer: Composer?, it: Int ->
        Lambda65666882(composer, it)
    })

    /**
     * Entries are initialized in declaration order when the object is first accessed. None of them
     * reads another entry, so moving one up or down does not change what it holds.
     */
    internal val lambda1420587952: Function2<Composer, Int, Any?> = composableLambdaInstance(1420587952, false, { composer: Composer?, it: Int ->
        Lambda1420587952(composer, it)
    })

    internal val lambda1541517665: Function2<Composer, Int, Any?> = composableLambdaInstance(1541517665, false, { composer: Composer?, it: Int ->
        Lambda1541517665(composer, it)
    })

    internal val lambda1671511391: Function2<Composer, Int, Any?> = composableLambdaInstance(1671511391, false, { composer: Composer?, it: Int ->
        Lambda1671511391(composer, it)
    })

    internal val lambda444478622: Function2<Composer, Int, Any?> = composableLambdaInstance(444478622, false, { composer: Composer?, it: Int ->
        Lambda444478622(composer, it)
    })

    internal val lambda470954659: Function2<Composer, Int, Any?> = composableLambdaInstance(470954659, false, { composer: Composer?, it: Int ->
        Lambda470954659(composer, it)
    })

    /**
     * This entry is the only Function3 in the object. Its Any? argument is forwarded unchanged as
     * the first parameter of Lambda636735113. A caller that holds only a Composer and an Int
     * cannot invoke this entry.
     */
    internal val lambda636735113: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(636735113, false, { any: Any?, composer: Composer?, it: Int ->
        Lambda636735113(any, composer, it)
    })

    internal val lambda804989566: Function2<Composer, Int, Any?> = composableLambdaInstance(804989566, false, { composer: Composer?, it: Int ->
        Lambda804989566(composer, it)
    })

    internal val lambda1340271069: Function2<Composer, Int, Any?> = composableLambdaInstance(1340271069, false, { composer: Composer?, it: Int ->
        Lambda1340271069(composer, it)
    })

    internal val lambda1655847071: Function2<Composer, Int, Any?> = composableLambdaInstance(1655847071, false, { composer: Composer?, it: Int ->
        Lambda1655847071(composer, it)
    })

    internal val lambda1875552572: Function2<Composer, Int, Any?> = composableLambdaInstance(1875552572, false, { composer: Composer?, it: Int ->
        Lambda1875552572(composer, it)
    })

    /**
     * The last three entries return to negative keys; for example, lambda_1427751776 is built with
     * -1427751776 and calls Composable2.
     */
    internal val lambda_1427751776: Function2<Composer, Int, Any?> = composableLambdaInstance(-1427751776, false, { composer: Composer?, it: Int ->
        Composable2(composer, it)
    })

    internal val lambda_265573440: Function2<Composer, Int, Any?> = composableLambdaInstance(-265573440, false, { composer: Composer?, it: Int ->
        Composable6(composer, it)
    })

    /**
     * Across the underscore-named entries, Composable1 through Composable8 are each called exactly
     * once, though not in numeric order.
     */
    internal val lambda_1624722481: Function2<Composer, Int, Any?> = composableLambdaInstance(-1624722481, false, { composer: Composer?, it: Int ->
        Composable4(composer, it)
    })
}

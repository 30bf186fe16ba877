package com.jalrirel.android.main.condition.footer

import org.kodein.di.DI

/**
 * Keep this name unique, since Kodein refuses to import two modules with the same name.
 */
val FixdConditionFooterModule = DI.Module(
	name = "FixdConditionFooterModule",
    init = FixdConditionFooterModuleInit
)

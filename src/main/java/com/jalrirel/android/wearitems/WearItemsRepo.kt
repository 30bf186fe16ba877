package com.jalrirel.android.wearitems

import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.wearitems.internal.repository.battery.BatteryRepo
import com.jalrirel.android.wearitems.internal.repository.oil.OilRepo
import com.jalrirel.android.wearitems.internal.repository.tiretread.TireTreadRepo
import com.jalrirel.android.wearitems.internal.repository.wiperwear.WiperReplacementRepo

/** All of a vehicle's wear items (battery, oil, tire treads, wipers) in one repository. */
interface WearItemsRepo : BatteryRepo, OilRepo, TireTreadRepo, WiperReplacementRepo

/** Posted on the message bus after each successful wear-items write. */
data object WearItemsUpdatedMessage : MessageBus.Message

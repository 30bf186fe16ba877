/*
 * A FrameLayout that inflates the shop-info layout into itself and shows a Shop's name, display
 * address and image. The child views are found again on each access, so bindRepairPalShop can be
 * called repeatedly to rebind the same view to another shop.
 */
package com.jalrirel.android.findmechanic.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.extensions.toUri
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.repairpalscheduling.Shop
import com.squareup.picasso.Picasso

internal class ShopInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_repair_pal_info, this)
    }

    fun bindRepairPalShop(shop: Shop) {
        nameText.text = shop.name
        addressText.text = shop.address.displayAddress
        // Picasso loads the image asynchronously, and with a null callback a failed load is not
        // reported here.
        Picasso.get().load(shop.imageUrl?.toUri()).into(repairShopImage, null)
    }

    private val addressText: TextView
        get() = findViewById(R.id.address_text)

    private val nameText: TextView
        get() = findViewById(R.id.name_text)

    private val repairShopImage: AppCompatImageView
        get() = findViewById(R.id.repair_shop_image)

}

/*
 * Shows one repair shop's name, address and image in a layout inflated into this FrameLayout.
 * Callers fill it with bindRepairPalShop once the view exists.
 */
package com.jalrirel.android.findmechanic.ui.schedule

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.extensions.toUri
import com.jalrirel.android.repairpalscheduling.Shop
import com.jalrirel.two.R
import com.squareup.picasso.Picasso

class ShopInfoView : FrameLayout {
    /**
     * Both constructors take attributes, so the view is built the way XML inflation builds it.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.view_repair_pal_info, this)
    }

    /**
     * Each access looks the child up again, so these ids must be present in the inflated layout.
     */
    private val addressText: TextView get() = findViewById(R.id.address_text)
    private val nameText: TextView get() = findViewById(R.id.name_text)
    private val repairShopImage: AppCompatImageView get() = findViewById(R.id.repair_shop_image)

    fun bindRepairPalShop(shop: Shop) {
        nameText.text = shop.name
        addressText.text = shop.address.displayAddress

        // imageUrl may be null, and passing a null callback means a failed or finished image load
        // is not reported.
        Picasso.get()
            .load(shop.imageUrl?.toUri())
            .into(repairShopImage, null)
    }
}

package com.jalrirel.android.diagnostic.issuedetails

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.IssueDetailsButtonListView
import com.jalrirel.two.R

import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.TypeTokensJVMKt

import org.kodein.di.DIAwareKt

class ResolveIssueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Init blocks and property initializers run in declaration order, so the layout is inflated
     * before later properties are set up.
     */
    init {
        inflate(context, R.layout.view_resolve_issue, this)
    }

    private val diAware = ViewDiAware(this)

    // View model resolved from DI, keyed by an empty primitive argument map
    private val viewModel: ResolveIssueViewModel by DIAwareKt.b(
        diAware,
        GenericJVMTypeTokenDelegate(TypeTokensJVMKt.e(ArgsTypeToken().superType), Map::class.java),
        GenericJVMTypeTokenDelegate(TypeTokensJVMKt.e(ViewModelTypeToken().superType), ResolveIssueViewModel::class.java),
        EmptyArgsProvider
    )

    private val disposeBag = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * State is observed only while attached. Detaching clears disposeBag before the superclass
     * detaches.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewBindings.f(viewModel.stateStream.e(::onState), disposeBag)
    }

    override fun onDetachedFromWindow() {
        disposeBag.e()
        super.onDetachedFromWindow()
    }

    /**
     * Looked up on each access, never cached.
     */
    private val buttonListView: IssueDetailsButtonListView get() = findViewById(R.id.button_list_view)

    private fun onState(state: ResolveIssueViewModel.State) {
        buttonListView.setItems(state.buttons)
    }

    companion object
}

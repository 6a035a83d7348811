package menu

import android.content.Context
import androidx.core.view.ActionProvider

/**
 * Toolbar action provider that keeps the context its action view is inflated with.
 */
abstract class BaseActionProvider(@JvmField protected val mContext: Context) : ActionProvider(mContext)

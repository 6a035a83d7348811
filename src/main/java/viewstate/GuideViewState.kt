package viewstate

import androidx.annotation.Keep

/** State of the guide screen; it holds nothing yet. */
@Keep
class GuideViewState

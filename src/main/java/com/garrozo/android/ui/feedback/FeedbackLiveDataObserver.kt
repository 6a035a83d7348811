/*
 * Adapts a plain function into a LiveData Observer, passing each emitted SendResultState straight
 * to that function.
 */
package com.garrozo.android.ui.feedback

import androidx.lifecycle.Observer

class FeedbackLiveDataObserver(private val function: (sendResultState: SendResultState) -> Unit) :
    Observer<SendResultState> {

    override fun onChanged(sendResultState: SendResultState) {
        function(sendResultState)
    }
}

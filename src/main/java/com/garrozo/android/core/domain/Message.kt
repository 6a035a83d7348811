/*
 * Holds one message's content, title, type fields and optional extras; clone copies the extras
 * too.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class Message(val content: String, val title: String, val contentType: String,var extras: ExtrasBean?, var messageId: String, var messageType:String): Cloneable {
    public override fun clone(): Message {
        var message = super.clone() as Message
        // Without this, both copies would share one ExtrasBean, so changing imageUrl on either
        // would change both; null extras stay null.
        message.extras = extras?.clone()
        return  message
    }
}

/*
 * Declares the message store contract as Kotlin suspend functions seen from Java. Each method
 * except observeUnreadCount takes a Continuation and returns either its result or the coroutine
 * suspension marker. When it suspends, the real result arrives later through that continuation.
 */
package com.garrozo.android.core.message;

import com.garrozo.android.core.domain.MessageRecord;

import network.ApiResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageRepository {

    Object clearAll(@NotNull Continuation<? super Unit> continuation);

    Object countByClassification(@NotNull String classification, @NotNull Continuation<? super Integer> continuation);

    Object deleteMessages(@NotNull List<String> messageIds, @NotNull Continuation<? super ApiResult<Boolean>> continuation);

    Object getDeviceMsgAmount(@NotNull Continuation<? super String> continuation);

    Object getSystemMsgAmount(@NotNull Continuation<? super String> continuation);

    /**
     * The Nullable mark allows this call to produce null instead of a record.
     */
    @Nullable
    Object getMessageById(@NotNull String messageId, @NotNull Continuation<? super MessageRecord> continuation);

    Object isMessageRead(@NotNull String messageId, @NotNull Continuation<? super Boolean> continuation);

    Object loadMessages(@NotNull String userId, @NotNull Continuation<? super List<MessageRecord>> continuation);

    @Nullable
    Object loadMessageSummary(@NotNull String userId, @NotNull Continuation<? super Triple<String, String, Integer>> continuation);

    @NotNull
    Flow<Integer> observeUnreadCount();

    Object saveMessages(@NotNull ArrayList<String> messages, @NotNull Continuation<? super Boolean> continuation);
}

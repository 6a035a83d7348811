package com.garrozo.android.core.message;

import com.garrozo.android.core.domain.MessageRecord;

import j9.ApiResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend-style repository for message records; each method takes a Kotlin continuation and may
 * return a suspension marker instead of a value.
 */
public interface MessageRepository {

    @Nullable
    Object clearAll(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object countUnread(@NotNull String userId, @NotNull Continuation<? super Integer> continuation);

    /**
     * Result is wrapped in ApiResult, so the failure of a remote delete is reported there rather
     * than thrown.
     */
    @Nullable
    Object deleteMessages(@NotNull List<String> messageIds, @NotNull Continuation<? super ApiResult<Boolean>> continuation);

    @Nullable
    Object getCurrentUserId(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object getLatestMessageId(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object getMessageById(@NotNull String messageId, @NotNull Continuation<? super MessageRecord> continuation);

    @Nullable
    Object isMessageRead(@NotNull String messageId, @NotNull Continuation<? super Boolean> continuation);

    /**
     * Declared with a raw continuation and a Serializable return, so callers must cast the result
     * themselves.
     */
    @Nullable
    Serializable loadMessages(@NotNull String userId, @NotNull Continuation continuation);

    @Nullable
    Serializable loadMessageSummary(@NotNull String userId, @NotNull Continuation continuation);

    /**
     * Emits the unread count as a flow rather than a single value, so collectors see later
     * changes.
     */
    @NotNull
    Flow<Integer> observeUnreadCount();

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time.
     */
    @Nullable
    Object saveMessages(@NotNull ArrayList messages, @NotNull Continuation continuation);
}

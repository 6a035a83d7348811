package com.garrozo.android.ui.device

sealed class ShareUserAction {
    class AddShareUser : ShareUserAction() {
        override fun toString(): String {
            return "AddShareUser(email=null)"
        }

        /**
         * Any two AddShareUser instances compare equal, because the last check is always true.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddShareUser) return false
            return null == null
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }
    }

    data class DeleteShareUser(val delete: Boolean) : ShareUserAction()
    data class DeleteShareDialogUser(val memberId: String) : ShareUserAction()

    /**
     * Singleton with no payload, unlike DeleteShareDialogUser, which names a memberId.
     */
    object ClearShareUserAction : ShareUserAction()
}

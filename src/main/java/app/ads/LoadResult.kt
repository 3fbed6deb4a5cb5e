/*
 * Models an ad load's state as three stateless singletons plus an Error that carries an exception.
 */
package app.ads

/**
 * 描述广告加载的状态。
 */
sealed class LoadResult {
    object Idle : LoadResult()
    object Empty : LoadResult()
    object Loading : LoadResult()
    data class Error(val exception: Exception) : LoadResult() {
        /**
         * Two Errors are equal when their exceptions are equal, and hashCode uses the exception's
         * hash to match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Error)
                return false
            if (exception != other.exception)
                return false
            return true
        }
        override fun hashCode(): Int {
            return exception.hashCode()
        }
    }
}

/*
 * A Throwable that carries an integer errorCode, which the response sources use to signal
 * failures. The code defaults to REQUEST_ERROR, and only the message-plus-code constructor sets
 * another value.
 */
package app.network

import android.annotation.TargetApi
import android.os.Build

class ApiException : Throwable {
    constructor() : super()

    /** -- Packaging other exceptions.  */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    constructor(detailMessage: String, cause: Throwable, enableSuppression: Boolean, writableStackTrace: Boolean) : super(detailMessage, cause, enableSuppression, writableStackTrace)

    /** -- Packaging other exceptions.  */
    constructor(detailMessage: String, cause: Throwable) : super(detailMessage, cause)

    /** -- Packaging other exceptions.  */
    constructor(cause: Throwable) : super(cause)

    /**  -- 错误代码  */
    var errorCode = REQUEST_ERROR

    /**
     * errorCode is optional: ApiException("500", SERVER_ERROR) gives errorCode 293, while
     * ApiException("x") keeps 290.
     */
    constructor(detailMessage: String, errorCode: Int = REQUEST_ERROR) : super(detailMessage) {
        this.errorCode = errorCode
    }

    companion object {
        /** -- Unknown error. -- 未知错误  */
        const val OTHER_ERROR = 289

        /** -- Request error. -- 请求错误  */
        const val REQUEST_ERROR = 290

        const val NOT_A_VIP = 291

        /**
         * Raised by ResponseSource when data is null and status is 200 or below.
         */
        const val DATA_NULL = 292

        /**
         * Raised by ResponseSource when status is above 200; TaskSubmitHandler shows a toast for
         * it instead of restarting the task.
         */
        const val SERVER_ERROR = 293
    }
}

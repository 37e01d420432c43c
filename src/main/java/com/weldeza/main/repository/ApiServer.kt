/*
 * Declares the app's HTTP endpoints as a Retrofit interface whose methods each return an RxJava
 * Observable, plus a nested CommonUtil object of standalone helpers. Form-encoded methods send
 * their @Field arguments as the POST body, parameterless POSTs send none, uploadAd serializes an
 * AdRecord as the body, and the @GET methods take their whole address from the url argument.
 * Responses in the app's own format arrive wrapped in JsonResponse, while the three @GET calls
 * return raw types. The file-level suppressions let CommonUtil reach Kotlin and okio internals
 * such as Result.Failure, ContinuationImpl and SegmentedByteString. The helpers keep no state and
 * need no call order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package com.weldeza.main.repository

import android.content.Context
import android.database.Cursor
import android.util.Log
import app.network.JsonResponse
import app.walk.core.net.model.AdRecord
import app.reward.ApiInfo
import app.reward.LotteryInfo
import app.reward.PointRecord
import app.reward.TatterInfo
import app.reward.TotalRecord
import com.weldeza.main.dao.ShippingAddress
import com.weldeza.main.dao.SignIn
import com.weldeza.main.dao.TaskRecord
import com.weldeza.main.dao.User
import io.reactivex.Observable
import io.reactivex.Scheduler
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import okio.SegmentedByteString
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.io.Closeable
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Calls on a Retrofit-created implementation are cold: no request goes out until the returned
 * Observable is subscribed.
 */
interface ApiServer {

    /**
     * 获取已注册的用户信息
     */
    @FormUrlEncoded
    @POST("user/register")
    fun getUserInfo(
        @Field("deviceNum") deviceNum: String,
        @Field("type") type: Int,
        @Field("uid") uid: String?,
        @Field("name") name: String?,
        @Field("picture") picture: String?,
        @Field("email") email: String?
    ): Observable<JsonResponse<User>>


    /**
     * 添加收获地址
     */
    @FormUrlEncoded
    @POST("address/insert")
    fun addAddress(
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("address") address: String,
        @Field("status") status: Int
    ): Observable<JsonResponse<ShippingAddress>>


    /**
     * 更改收货地址
     */
    @FormUrlEncoded
    @POST("address/update")
    fun updateAddress(
        @Field("addressId") addressId: Int,
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("address") address: String,
        @Field("status") status: Int
    ): Observable<JsonResponse<ShippingAddress>>

    /**
     * 兑换
     */
    @FormUrlEncoded
    @POST("commodity/exchange")
    fun exchange(
        @Field("resId") resId: Int,
        @Field("addressId") addressId: Int
    ): Observable<JsonResponse<Int>>


    /**
     * 商品记录
     */
    @FormUrlEncoded
    @POST("commodity/record")
    fun commodityRecord(
        @Field("type") type: String
    ): Observable<JsonResponse<List<Any>>>


    /**
     * 商品信息
     */
    @FormUrlEncoded
    @POST("commodity/info")
    fun getCommodityInfo(@Field("resId") resId: Int?): Observable<JsonResponse<List<Any>>>



    /**
     *  提交今日的步数
     *   @param total    今日步数
     *   @param time     时间戳
     */
    @FormUrlEncoded
    @POST("record/insert")
    fun recordTodayStep(
        @Field("total") total: Int,
        @Field("time") time: Long
    ): Observable<JsonResponse<String>>

    /**
     * 奖励记录
     */
    @FormUrlEncoded
    @POST("record/reward")
    fun recordReward(@Field("type") type: String): Observable<JsonResponse<List<TotalRecord>>>

    /**
     * Plain POST with no body; recordIntegral2 is the variant that narrows the records by a day
     * field.
     */
    @POST("record/points")
    fun recordIntegral(): Observable<JsonResponse<List<PointRecord>>>

    @FormUrlEncoded
    @POST("record/points2")
    fun recordIntegral2(@Field("day") day: Int): Observable<JsonResponse<List<PointRecord>>>

    /**
     * 步数记录
     */
    @POST("record/step")
    fun recordStep(): Observable<JsonResponse<List<TotalRecord>>>



    /**
     * 签到
     */
    @POST("sign")
    fun signIn(): Observable<JsonResponse<SignIn>>

    /**
     * 抽奖
     */
    @POST("lottery")
    fun lottery(): Observable<JsonResponse<LotteryInfo>>

    /**
     * tatter and tatterInfo both send an empty POST and parse a list of TatterInfo; they differ
     * only by path.
     */
    @POST("tatter")
    fun tatter(): Observable<JsonResponse<List<TatterInfo>>>

    @POST("tatter/info")
    fun tatterInfo(): Observable<JsonResponse<List<TatterInfo>>>



    /**
     * The url argument replaces any fixed path, and appid and version are appended as query
     * parameters; the body is parsed straight into ApiInfo without a JsonResponse wrapper.
     */
    @GET
    fun getApiServer(
        @Url url: String,
        @Query("appid") appid: String,
        @Query("version") version: String
    ): Observable<ApiInfo>


    /**
     * Declared as Any, so the caller gets whatever object the configured converter produces and
     * must check its type.
     */
    @GET
    fun getIpAddress(@Url url: String): Observable<Any>

    /**
     * Returns the body as a String, so it depends on a converter that can produce a plain String.
     */
    @GET
    fun getNetworkIp(@Url url: String): Observable<String>

    /**
     * water
     */
    @POST("check/drink")
    fun drinkWater(): Observable<JsonResponse<TaskRecord>>

    /**
     * 分享
     */
    @POST("check/share")
    fun share(): Observable<JsonResponse<TaskRecord>>

    /**
     * 视频
     */
    @POST("check/video")
    fun video(): Observable<JsonResponse<TaskRecord>>


    /**
     * 步数
     */
    @FormUrlEncoded
    @POST("check/walk")
    fun stepCount(@Field("step") step: Int): Observable<JsonResponse<TaskRecord>>

    /**
     * 广告展现记录
     */
    @POST("notes/ad")
    fun uploadAd(@Body adRecord: AdRecord): Observable<JsonResponse<String>>

    object CommonUtil {

        /**
         * Rethrows the exception if and only if it is fatal.
         */
        @JvmStatic
        fun rethrowFatal(e: Throwable?) {
            // Any other throwable, including null, returns normally so the caller can go on
            // handling it.
            if (e is VirtualMachineError) {
                throw e
            }
            if (e is ThreadDeath) {
                throw e
            }
            if (e is LinkageError) {
                throw e
            }
        }

        @JvmStatic
        fun <T> Array<out T>.toList(): List<T> = when (size) {
            0 -> emptyList()
            1 -> singletonListOf(this[0])
            else -> toMutableList()
        }

        @JvmStatic
        fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> {
            // The map must not be empty: on an empty map next() throws NoSuchElementException.
            // With several entries only the first in iteration order is kept.
            val entry = entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun <T> MutableCollection<in T>.addAllTo(elements: Iterable<T>): Boolean {
            // A Collection is handed over in one addAll call; any other Iterable is added item by
            // item, and true is returned if at least one add changed the receiver.
            if (elements is Collection) return addAll(elements)
            var anyChanged = false
            for (item in elements) {
                if (add(item)) anyChanged = true
            }
            return anyChanged
        }

        @JvmStatic
        @Throws(IOException::class)
        fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
            when {
                transform != null -> append(transform(element))
                // Order matters: a transform always wins; null and CharSequence go to
                // append(CharSequence), so a null element becomes the text "null" per the
                // Appendable contract.
                element == null || element is CharSequence -> append(element as CharSequence?)
                // Char is checked before the toString fallback so it is appended as a character;
                // 'A' writes "A", not a code number.
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }

        @JvmStatic
        fun callRequireNonNull(callable: Callable<Scheduler>): Scheduler {
            try {
                // Both a null result and any throwable from call() are passed to
                // ExceptionHelper.wrapOrThrow, and its result is thrown.
                val result: Any? = callable.call()
                Objects.requireNonNull(result, "Scheduler Callable result can't be null")
                return result as Scheduler
            } catch (e: Throwable) {
                throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(e)
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int): Int {
            // Valid radixes are Character.MIN_RADIX to MAX_RADIX, 2 to 36; radix 37 throws, and a
            // valid radix is returned unchanged so the call can be used inline.
            if (Character.MIN_RADIX > radix || Character.MAX_RADIX < radix) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(Character.MIN_RADIX, Character.MAX_RADIX)}")
            }
            return radix
        }

        /**
         * Closes the closeable; a failure while closing is added to [cause] as suppressed when there is one.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // Without a cause, a close failure propagates to the caller as is.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        // addSuppressed throws when given the throwable itself, so the identity
                        // check keeps a close that rethrows the original cause from failing a
                        // second time.
                        if (cause !== closeException) {
                            cause.addSuppressed(closeException)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int =
            if (this is Collection<*>) this.size else default

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex is exclusive, so toIndex equal to size passes; size 5 with toIndex 6 throws.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Any = Result.Failure(exception)

        @JvmStatic
        fun logDebug(string: String) = Log.d("greenDAO", string)

        @JvmStatic
        fun dpToPx(context: Context, dp: Double): Int =
            (dp * context.resources.displayMetrics.density + 0.5).toInt()

        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Upper-case comparison settles most letters: 'a' and 'A' match here; the lower-case
            // check then catches pairs whose upper-case forms differ.
            if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
                return true
            }
            return Character.toLowerCase(first) == Character.toLowerCase(second)
        }

        /**
         * Returns the entry at [index]; outside the list, the first or last entry is shifted by whole widths.
         */
        @JvmStatic
        fun getPositionData(list: List<PositionData>, index: Int): PositionData {
            if (index >= 0 && index <= list.size - 1) {
                return list[index]
            }
            val result = PositionData()
            val reference: PositionData
            var offset = index
            // An empty list with any index fails at list[0] or list[list.size - 1], since neither
            // reference entry exists.
            if (index < 0) {
                reference = list[0]
            } else {
                offset = index - list.size + 1
                reference = list[list.size - 1]
            }
            // Horizontal edges move by whole reference widths while vertical edges are copied:
            // with three entries, index 4 gives offset 2 from the last entry, and index -1 gives
            // offset -1 from the first.
            result.mLeft = reference.width() * offset + reference.mLeft
            result.mTop = reference.mTop
            result.mRight = reference.width() * offset + reference.mRight
            result.mBottom = reference.mBottom
            result.mContentLeft = reference.width() * offset + reference.mContentLeft
            result.mContentTop = reference.mContentTop
            result.mContentRight = reference.width() * offset + reference.mContentRight
            result.mContentBottom = reference.mContentBottom
            return result
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Any> javaObjectType(kClass: KClass<T>): Class<T> {
            val type = (kClass as ClassBasedDeclarationContainer).jClass
            // Non-primitive classes are returned as is; a primitive such as Int::class, whose Java
            // class is named "int", is swapped for java.lang.Integer.
            if (!type.isPrimitive) {
                return type as Class<T>
            }
            val boxed = when (type.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> type
            }
            return boxed as Class<T>
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> Continuation<T>.intercepted(): Continuation<T> =
            ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>

        @JvmStatic
        fun isBlankChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

        @JvmStatic
        fun <T> lazyInit(initializer: () -> T): Lazy<T> {
            return lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
        }

        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

        @JvmStatic
        infix fun Int.mod(other: Int): Int {
            // Kotlin's % keeps the dividend's sign, so a negative remainder is shifted into range:
            // -7 mod 3 gives -1, then 2.
            val result = this % other
            return if (result < 0) result + other else result
        }

        /**
         * Wraps errors that are not known bug types before handing them to the current thread's handler.
         */
        @JvmStatic
        fun reportError(error: Throwable?) {
            // Null becomes a NullPointerException. Listed types pass through as they are, and
            // other errors are wrapped in UndeliverableException before reaching the thread's
            // uncaught handler.
            val throwable: Throwable = if (error == null) {
                NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            } else if (!(error is io.reactivex.exceptions.OnErrorNotImplementedException ||
                        error is io.reactivex.exceptions.MissingBackpressureException ||
                        error is IllegalStateException ||
                        error is NullPointerException ||
                        error is IllegalArgumentException ||
                        error is io.reactivex.exceptions.CompositeException)) {
                io.reactivex.exceptions.UndeliverableException(error)
            } else {
                error
            }
            // The final throwable is printed first, then passed to the current thread's handler;
            // with no handler set, Java returns the thread's group, which handles it.
            throwable.printStackTrace()

            val currentThread = Thread.currentThread()
            val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler
            uncaughtExceptionHandler.uncaughtException(currentThread, throwable)
        }

        /**
         * Reads the first column of the first row unless it is null or a blob.
         */
        @JvmStatic
        fun readFirstValue(cursor: Cursor) {
            if (cursor.count > 0) {
                // A new cursor sits before the first row, so it must be moved before column 0 can
                // be read.
                cursor.moveToFirst()
                val type = cursor.getType(0)
                if (type != Cursor.FIELD_TYPE_NULL && type != Cursor.FIELD_TYPE_BLOB) {
                    cursor.getString(0)
                }
            }
        }

        @JvmStatic
        fun nextPowerOfTwo(value: Int): Int = 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))

        /**
         * Returns the index of the segment that holds the byte at [pos].
         */
        @JvmStatic
        fun SegmentedByteString.segment(pos: Int): Int {
            val directory = this.directory
            // directory holds each segment's cumulative end offset, so the byte at pos lies in the
            // first segment whose entry is at least pos + 1.
            val key = pos + 1
            var low = 0
            var high = segments.size - 1
            var index: Int
            while (true) {
                if (low <= high) {
                    // Binary search over the first segments.size entries; the unsigned shift keeps
                    // the midpoint non-negative.
                    index = (low + high) ushr 1
                    val value = directory[index]
                    if (value < key) {
                        low = index + 1
                        continue
                    }
                    if (value > key) {
                        high = index - 1
                        continue
                    }
                } else {
                    index = -low - 1
                }
                // A miss yields -low - 1, and inv() turns it back into low, the insertion point.
                // With ends 3, 7, 10, pos 5 searches for 6 and lands on segment 1; pos 6 matches 7
                // exactly and also returns 1.
                return if (index < 0) index.inv() else index
            }
        }

        @JvmStatic
        fun CharArray.single(): Char {
            when (size) {
                0 -> throw NoSuchElementException("Array is empty.")
                1 -> return this[0]
                else -> throw IllegalArgumentException("Array has more than one element.")
            }
        }

        /**
         * Interpolates each ARGB channel between the two colors by [fraction].
         */
        @JvmStatic
        fun evaluateArgb(fraction: Float, startValue: Int, endValue: Int): Int {
            // The and 0xff mask removes the sign bits that shr copies in, so an alpha of 0xFF
            // reads as 255, not -1.
            val startA = startValue shr 24 and 0xff
            val startR = startValue shr 16 and 0xff
            val startG = startValue shr 8 and 0xff
            val startB = startValue and 0xff
            // Each channel moves start + (end - start) * fraction, truncated: from 0xFF000000 to
            // 0xFFFFFFFF at 0.5 the red channel is 0 + 127.5, truncated to 127, giving 0xFF7F7F7F.
            return ((startA + (((endValue shr 24 and 0xff) - startA) * fraction).toInt()) shl 24) or
                    ((startR + (((endValue shr 16 and 0xff) - startR) * fraction).toInt()) shl 16) or
                    ((startG + (((endValue shr 8 and 0xff) - startG) * fraction).toInt()) shl 8) or
                    (startB + (fraction * ((endValue and 0xff) - startB)).toInt())
        }

        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            var capacity = expectedSize
            if (capacity >= 0) {
                // Sizes below 3 get one extra slot; larger ones are divided by the 0.75 load
                // factor: 12 becomes 17. Sizes from 2^30 up get Int.MAX_VALUE, and negatives are
                // returned unchanged.
                capacity = if (capacity < 3) {
                    capacity + 1
                } else if (capacity < 1073741824) {
                    (capacity / 0.75f + 1.0f).toInt()
                } else {
                    Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun <T> identity(source: Observable<T>?): Observable<T>? = source
    }
}

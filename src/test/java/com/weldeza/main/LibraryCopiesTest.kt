/*
 * Checks helper and binder proxy classes from several packages, driving them with local binder
 * stubs, Rx observables, okio buffers and an in-memory SQLite database. Each test builds its own
 * inputs and asserts on returned values or recorded calls. Only the failure field is shared, plus
 * the current thread's uncaught exception handler during one block, which is put back afterwards.
 * The file-wide suppression lets this Kotlin code reach declarations it could not otherwise see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weldeza.main

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.support.customtabs.ICustomTabsCallback
import com.google.android.gms.internal.ads_identifier.zzg
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zab
import com.weldeza.main.repository.ApiServer.CommonUtil
import customtabs.ICustomTabsService
import io.reactivex.Observable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.schedulers.Schedulers
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import okio.Buffer
import okio.SegmentedByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.Closeable
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class LibraryCopiesTest {

    @Test
    fun customTabsProxyWarmupAndNewSessionReachTheStub() {
        val got = mutableListOf<Any?>()
        val service = object : ICustomTabsService.Stub() {
            override fun warmup(flags: Long): Boolean { got += flags; return flags == 7L }
            override fun newSession(callback: ICustomTabsCallback?): Boolean { got += callback; return callback != null }
        }
        val callback = object : ICustomTabsCallback.Stub() {
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {}
            override fun extraCallback(callbackName: String?, args: Bundle?) {}
            override fun onMessageChannelReady(extras: Bundle?) {}
            override fun onPostMessage(message: String?, extras: Bundle?) {}
            override fun onRelationshipValidationResult(relation: Int, origin: Uri?, result: Boolean, extras: Bundle?) {}
            override fun extraCallbackWithResult(callbackName: String?, args: Bundle?): Bundle? = null
        }
        // A Proxy over a local Stub transacts on the same thread, so each call reaches the
        // overrides in order and its return value comes back through the reply parcel.
        val proxy = ICustomTabsService.Stub.Proxy(service)
        assertTrue(proxy.warmup(7))
        assertFalse(proxy.warmup(0))
        assertTrue(proxy.newSession(callback))
        assertFalse(proxy.newSession(null))
        // Arguments arrive as sent: flags 7 and 0, the callback object itself, and null.
        assertEquals(listOf(7L, 0L, callback, null), got)
    }

    @Test
    fun advertisingIdProxySendsItsCodesAndReadsTheReplies() {
        val descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // Throws SecurityException unless the caller wrote this descriptor as the
                // interface token, so a matching reply shows the proxy writes it.
                data.enforceInterface(descriptor)
                when (code) {
                    1 -> { reply!!.writeNoException(); reply.writeString("ad-id-1") }
                    2 -> { reply!!.writeNoException(); reply.writeInt(data.readInt()) } // answers the hint it got
                    6 -> { reply!!.writeNoException(); reply.writeInt(1) }
                    else -> reply!!.writeException(IllegalStateException("code $code"))
                }
                // Every code is claimed; unknown ones are answered with an exception instead of a
                // value.
                return true
            }
        }
        val proxy = zzg(service)
        assertEquals("ad-id-1", proxy.y0())
        assertTrue(proxy.g())
        assertTrue(proxy.P(true))
        // An exception the service writes comes back to the caller.
        val failing = zzg(object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                reply!!.writeException(IllegalStateException("no id")); return true
            }
        })
        assertEquals("no id", assertThrows(IllegalStateException::class.java) { failing.y0() }.message)
    }

    @Test
    fun baseProxyReachesTheStubOnlyUnderItsDescriptor() {
        val seen = mutableListOf<Int>()
        // Records the code and the first int of the data, then replies with no exception.
        val service = object : zaa("com.example.IService") {
            override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                seen += code; seen += data.readInt(); reply!!.writeNoException(); return true
            }
        }
        val client = zab(service, "com.example.IService")
        // The interface token goes first, then 42, so the override sees code 3 and reads 42.
        client.transactAndReadExceptionReturnVoid(3, client.obtainAndWriteInterfaceToken().apply { writeInt(42) })
        assertEquals(listOf(3, 42), seen)
        val stranger = zab(service, "com.example.Other")
        // A token for another descriptor is refused before dispatchTransaction runs, so seen is
        // unchanged.
        assertThrows(SecurityException::class.java) { stranger.transactAndReadExceptionReturnVoid(4, stranger.obtainAndWriteInterfaceToken()) }
        assertEquals(listOf(3, 42), seen)
        // Codes above the user range go to Binder itself: the interface transaction names the descriptor.
        val data = Parcel.obtain(); val reply = Parcel.obtain()
        assertTrue(service.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0))
        assertEquals("com.example.IService", reply.readString())
    }

    @Test
    fun rxActionAndConsumerAdaptersCallTheirLambdas() {
        val got = mutableListOf<Any?>()
        Observable.just("a", "b").subscribe(i.a.t.c { got += it }, i.a.t.c { got += it }, i.a.t.b { got += "done" })
        val failure = IOException("x")
        Observable.error<String>(failure).subscribe(i.a.t.c { got += it }, i.a.t.c { got += it }, i.a.t.b { got += "done" })
        i.a.t.c { got += it }.accept(null)
        // Expected order: both items, then completion; the failing stream delivers its IOException
        // and no completion; the direct call passes null.
        assertEquals(listOf("a", "b", "done", failure, null), got)
    }

    @Test
    fun commonUtilHelpersGiveTheirDocumentedResults() = with(CommonUtil) {
        // rethrowFatal: only fatal throwables come back out.
        for (fatal in listOf(OutOfMemoryError(), ThreadDeath(), NoClassDefFoundError())) {
            // The same instance must come back out, not a wrapper.
            assertSame(fatal, assertThrows(Throwable::class.java) { rethrowFatal(fatal) })
        }
        // Non-fatal throwables and null return normally.
        rethrowFatal(IOException()); rethrowFatal(IllegalStateException()); rethrowFatal(null)

        // Maps, collections, appending.
        assertEquals(mapOf(1 to "a"), linkedMapOf(1 to "a", 2 to "b").toSingletonMap())
        assertThrows(NoSuchElementException::class.java) { emptyMap<Int, Int>().toSingletonMap() }
        val target = mutableSetOf(1)
        // Returns whether the set grew: adding 1 and 2 to {1} adds 2 (true), and adding 2 again
        // changes nothing (false).
        assertTrue(target.addAllTo(Iterable { listOf(1, 2).iterator() }))
        assertFalse(target.addAllTo(Iterable { listOf(2).iterator() }))
        assertEquals(setOf(1, 2), target)
        val sb = StringBuilder()
        // A null element appends "null", a char is appended as a character, and a given transform
        // supplies the text.
        sb.appendElement(null, null); sb.appendElement('c', null); sb.appendElement(5, null); sb.appendElement(5) { "#$it" }
        assertEquals("nullc5#5", sb.toString())

        // callRequireNonNull: the scheduler, or the error thrown as a runtime exception.
        assertSame(Schedulers.io(), callRequireNonNull { Schedulers.io() })
        assertThrows(NullPointerException::class.java) { callRequireNonNull { null } }
        // A thrown checked exception comes back wrapped in a RuntimeException whose cause is that
        // same instance.
        assertSame(failure, assertThrows(RuntimeException::class.java) { callRequireNonNull { throw failure } }.cause)

        // closeFinally: a close failure is suppressed into the cause, else propagates.
        val cause = IllegalStateException("cause")
        val broken = Closeable { throw IOException("close") }
        closeFinally(broken, cause)
        assertEquals("close", cause.suppressed.single().message)
        assertThrows(IOException::class.java) { closeFinally(broken, null) }
        // Closing with the cause itself as the failure adds nothing, so the suppressed count stays
        // 1.
        closeFinally(Closeable { throw cause }, cause)
        assertEquals(1, cause.suppressed.size)

        // Numbers and characters.
        assertTrue(charEquals('a', 'A', true)); assertFalse(charEquals('a', 'A', false))
        // Floor modulo: −7 = 3 × (−3) + 2.
        assertEquals(2, (-7).mod(3))
        // Below 3 one is added (0 → 1, 2 → 3); 12 gives 12 / 0.75 + 1 = 17; 2^30 gives
        // Int.MAX_VALUE; a negative size comes back as it is.
        assertEquals(listOf(-1, 1, 3, 17, Int.MAX_VALUE), listOf(-1, 0, 2, 12, 1 shl 30).map { mapCapacity(it) })
        // Halfway from opaque black to white, each colour channel is 255 × 0.5 = 127.5, kept as
        // 0x7F, and alpha stays 0xFF.
        assertEquals(0xFF7F7F7F.toInt(), evaluateArgb(0.5f, 0xFF000000.toInt(), 0xFFFFFFFF.toInt()))
        // Int maps to its boxed class, java.lang.Integer.
        assertEquals(Integer::class.java, javaObjectType(Int::class))
        var runs = 0
        val lazy = lazyInit { ++runs }
        // The initializer runs once, so both reads see 1.
        assertEquals(listOf(1, 1), listOf(lazy.value, lazy.value))

        // segment: the index of the 8,192-byte segment that holds a byte.
        val bytes = Buffer().write(ByteArray(9000)).snapshot() as SegmentedByteString
        assertEquals(listOf(0, 1, 1), listOf(0, 8192, 8999).map { bytes.segment(it) })

        // getPositionData: inside the list the entry itself, outside it shifted by whole widths.
        fun pos(left: Int) = PositionData().apply { mLeft = left; mRight = left + 100; mContentLeft = left + 10; mContentRight = left + 90; mTop = 5; mBottom = 50; mContentTop = 15; mContentBottom = 40 }
        val tabs = listOf(pos(0), pos(100), pos(200))
        assertSame(tabs[1], getPositionData(tabs, 1))
        // Index 4 is two past the last entry (left 200), so every horizontal edge moves 2 × 100:
        // left 400, right 500, content 410 to 490; top and bottom keep 5 and 50.
        val after = getPositionData(tabs, 4)
        assertEquals(listOf(400, 5, 500, 50, 410, 15, 490, 40), with(after) { listOf(mLeft, mTop, mRight, mBottom, mContentLeft, mContentTop, mContentRight, mContentBottom) })
        // Index −2 is two before the first entry (left 0): left −200, right −100, content −190 to
        // −110.
        assertEquals(listOf(-200, -100, -190, -110), with(getPositionData(tabs, -2)) { listOf(mLeft, mRight, mContentLeft, mContentRight) })

        // reportError: to the thread's handler, wrapped unless a known bug type.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val reported = mutableListOf<Throwable>()
        // The handler is swapped so that the reports are collected here.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> reported += e }
        try {
            reportError(null); reportError(cause); reportError(failure)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // A null error arrives as a NullPointerException, the IllegalStateException as itself, and
        // the IOException wrapped in an UndeliverableException.
        assertTrue(reported[0] is NullPointerException)
        assertSame(cause, reported[1])
        assertTrue(reported[2] is UndeliverableException && reported[2].cause === failure)

        // readFirstValue: the first row is read, a blob is skipped, no row leaves the cursor alone.
        val db = SQLiteDatabase.create(null)
        val blob = db.rawQuery("SELECT x'00'", null)
        readFirstValue(blob)
        // The blob query's one row was reached, so the cursor sits at 0.
        assertEquals(0, blob.position)
        val none = db.rawQuery("SELECT 1 WHERE 0", null)
        readFirstValue(none)
        // An empty result leaves the cursor before the first row, at −1.
        assertEquals(-1, none.position)
        db.close()
    }

    /**
     * Shared by the CommonUtil checks: the same instance must come back as the cause from
     * callRequireNonNull and inside the UndeliverableException.
     */
    private val failure = IOException("failure")
}

/*
 * Implements many unrelated callback and factory interfaces in one class, with kind changing
 * behaviour only in getFlagValue and toString. getFlagValue calls get() on one holder, then reads
 * and casts one value from a second holder picked by kind. The other overrides keep no state: they
 * return fresh objects, fixed values or their input, delegate straight to DynamiteModule or Mac,
 * or do nothing. startCleaner is the only method whose work outlives the call, through a daemon
 * thread. The companion holds a shared instance slot and helpers that turn strings or Files into
 * okio paths.
 */
package app.flags

import okio.Path
import okio.Buffer

import androidx.compose.ui.geometry.Size

import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import com.google.android.gms.dynamite.DynamiteModule

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import app.bounds.BoundsSource
import app.cards.CardCallback
import app.cards.CardState
import app.cards.InfoCardLambda
import app.components.ComponentLookup
import app.crypto.EngineFactory
import app.factory.InstanceFactory
import app.futures.ResultFuture
import app.mapping.Mapper
import app.navigation.NavigationHolder
import app.phone.CleanupAction
import app.phone.PhoneItemAction
import app.settings.FlagSupplier
import app.tasks.PendingTask
import app.tasks.TaskResults

import android.content.Context
import android.graphics.Rect

import com.google.android.gms.internal.measurement.zzqc
import com.google.android.gms.internal.measurement.zzsc
import com.google.android.gms.internal.measurement.zzsd
import com.google.android.gms.internal.measurement.zzqn
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.measurement.zzqt
import com.google.android.gms.internal.measurement.zzqv
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzrf
import com.google.android.gms.internal.measurement.zzrh
import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.measurement.zzpk
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.internal.measurement.zzrn
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzpw
import com.google.android.gms.internal.measurement.zzqa

import okio.ByteString.Companion.encodeUtf8
import okio.Path.Companion.toPath

import java.io.File
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayList
import java.util.Collections

import javax.crypto.Mac

class FlagProvider(
    @JvmField val kind: Int
) : IVersions, BoundsSource, CardCallback, Mapper, NavigationHolder, Shape, InstanceFactory, PhoneItemAction, EngineFactory, FlagSupplier {

    companion object {
        @JvmField
        var instance: FlagProvider? = null

        /**
         * The string is written into an okio Buffer as UTF-8 and read back before conversion;
         * isDirectory goes to toPath's single Boolean, which in okio decides whether . and ..
         * segments are normalized.
         */
        @JvmStatic
        fun parsePath(path: String, isDirectory: Boolean): Path {
            val separatorBytes = "/".encodeUtf8()
            val buffer = Buffer()
            buffer.writeUtf8(path)
            return buffer.readUtf8().toPath(isDirectory)
        }

        /**
         * Converts File.toString with false, so the resulting Path is not normalized.
         */
        @JvmStatic
        fun parseFilePath(file: File): Path {
            val separator = Path.DIRECTORY_SEPARATOR
            return parsePath(file.toString(), false)
        }
    }

    /**
     * Kinds 11 to 26 each pick one value, and every other kind, including any below 11, takes the
     * else branch. The non-null casts throw if the holder yields null or another type; only kind
     * 22 accepts null.
     */
    override fun getFlagValue(): Any? {
        when (kind) {
            11 -> {
                zzow.zza.get()
                return zzoy.zza.zza() as Long
            }
            12 -> {
                zzpu.zza.get()
                return zzpw.zzb.zza() as Boolean
            }
            13 -> {
                zzqn.zza.get()
                return zzqp.zzb.zza() as Boolean
            }
            14 -> {
                zzpi.zza.get()
                return zzpk.zzb.zza() as Boolean
            }
            15 -> {
                zzqa.zza.get()
                return zzqc.zzc.zza() as Boolean
            }
            16 -> {
                zzow.zza.get()
                return zzoy.zzb.zza() as Long
            }
            17 -> {
                zzow.zza.get()
                return zzoy.zzv.zza() as Long
            }
            18 -> {
                zzow.zza.get()
                return zzoy.zzav.zza() as Long
            }
            19 -> {
                zzrf.zza.get()
                return zzrh.zza.zza() as Boolean
            }
            // Kinds 20, 21 and 25 narrow a Long with toInt, which keeps the low 32 bits, so
            // 4294967297 becomes 1 and 2147483648 becomes -2147483648.
            20 -> {
                zzow.zza.get()
                return (zzoy.zzs.zza() as Long).toInt()
            }
            21 -> {
                zzow.zza.get()
                return (zzoy.zzt.zza() as Long).toInt()
            }
            22 -> {
                zzow.zza.get()
                return zzoy.zzbc.zza() as String?
            }
            23 -> {
                zzow.zza.get()
                return zzoy.zzc.zza() as Boolean
            }
            24 -> {
                zzsc.zza.get()
                return zzsd.zza.zza() as Boolean
            }
            25 -> {
                zzow.zza.get()
                return (zzoy.zzap.zza() as Long).toInt()
            }
            26 -> {
                zzqt.zza.get()
                return zzqv.zza.zza() as Boolean
            }
            else -> {
                zzrl.zza.get()
                return zzrn.zzg.zza() as Boolean
            }
        }
    }

    override fun apply(input: Any?): Any? {
        return input
    }

    /**
     * The rectangle always spans Offset.Zero to size, whatever the direction or density, so a 100
     * by 40 size gives the box 0,0 to 100,40.
     */
    override fun createOutline(size: Size, direction: LayoutDirection, density: Density): Outline {
        return Outline.Rectangle(androidx.compose.ui.geometry.Rect(Offset.Zero, size))
    }

    override fun zza(context: Context, name: String): Int {
        return DynamiteModule.getLocalVersion(context, name)
    }

    /**
     * With no provider, Mac.getInstance takes the first installed provider that supports the
     * algorithm; with one, only that provider is asked. Either way an unsupported name throws
     * NoSuchAlgorithmException, and the Mac returned has no key yet.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun createMac(algorithm: String, provider: Provider?): Any {
        return if (provider == null) {
            Mac.getInstance(algorithm)
        } else {
            Mac.getInstance(algorithm, provider)
        }
    }

    override fun zzb(context: Context, name: String, flag: Boolean): Int {
        return DynamiteModule.zza(context, name, flag)
    }

    /**
     * Each call returns a new Rect with all four edges at 0.
     */
    override fun newBounds(): Rect {
        return Rect()
    }

    override fun onUpdate(card: InfoCardLambda) {
    }

    override fun onLevelChanged(level: Int) {
    }

    override fun drawableToBitmap(): Any {
        return ArrayList<Any?>()
    }

    /**
     * The cleaner's queue and reference list are shared by the first CleanupReference and by the
     * PendingTask the thread runs, so all must come from the same cleaner. The daemon flag keeps
     * the thread from holding the JVM open, and each call starts another thread and returns a new
     * cleaner.
     */
    override fun startCleaner(container: ComponentLookup): Any {
        val cleaner = ReferenceCleaner()
        val action = CleanupAction(1)
        val referenceQueue = cleaner.queue
        val references = cleaner.references
        
        references.add(CleanupReference(cleaner, referenceQueue, references, action))
        
        val runnable = PendingTask(referenceQueue, 19, references)
        val thread = Thread(runnable, "MlKitCleaner")
        thread.isDaemon = true
        thread.start()
        
        return cleaner
    }

    /**
     * Only kind 9 gets a fixed name; other kinds fall back to Any.toString.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> "RectangleShape"
            else -> super.toString()
        }
    }

    override fun onResult(state: CardState) {
    }

    override fun getDefault(): CardState? {
        return null
    }

    /**
     * items, offset and count are ignored; the result wraps Collections.emptyList, which is
     * immutable.
     */
    override fun loadItems(items: ArrayList<*>, offset: Int, count: Int): ResultFuture {
        return TaskResults.immediate(Collections.emptyList<Any?>())
    }

    override fun onClosed() {
    }
}

/*
 * Gathers several unrelated callback implementations in one class, so a single type can act as
 * value source, object constructor, Firebase registrar processor and component factory, dynamite
 * version policy, signature engine wrapper and Play services remote call. Only get() reads kind:
 * it picks which flag holder is touched and which value comes back. Every other override behaves
 * the same for any kind. The companion adds a shared kind-3 instance, a byte-level binary search
 * of newline-separated entries against a dotted domain, and a path filter for class files.
 */
package firebase.flags

import android.content.Context
import android.location.Location
import android.os.Parcel
import app.capture.SwitchedCallback
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.measurement.zzqc
import com.google.android.gms.internal.measurement.zzqm
import com.google.android.gms.internal.measurement.zzqo
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzqz
import com.google.android.gms.internal.measurement.zzrb
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpd
import com.google.android.gms.internal.measurement.zzpe
import com.google.android.gms.internal.measurement.zzpf
import com.google.android.gms.internal.measurement.zzrf
import com.google.android.gms.internal.measurement.zzrh
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.internal.measurement.zzrn
import com.google.android.gms.internal.measurement.zzpo
import com.google.android.gms.internal.measurement.zzpp
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.internal.measurement.zzpr
import com.google.android.gms.internal.measurement.zzrw
import com.google.android.gms.internal.measurement.zzry
import com.google.android.gms.internal.measurement.zzqa
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.components.ComponentFactory
import dependencies.RequiredComponent
import firelog.FirelogComponent
import com.google.android.gms.internal.location.zzdk
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.internal.location.zzu
import com.google.android.gms.internal.location.zzc
import com.google.gson.internal.ObjectConstructor
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import okio.Path
import com.google.firebase.components.ComponentContainer
import com.google.android.gms.location.LastLocationRequest
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.android.gms.tasks.TaskCompletionSource
import transport.DefaultEventStore
import transport.EventRegistration
import transport.EventRegistry
import transport.FirelogOptions
import values.ValueSource
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.concurrent.ConcurrentHashMap

class FlagValueResolver(private val kind: Int) : ValueSource, ObjectConstructor<Any>, ComponentRegistrarProcessor, VersionPolicy, EngineWrapper<Signature>, ComponentFactory<Any>, RemoteCall<Any, Any> {
    /**
     * Each branch calls get() on one holder, then reads a value with zza() from a related holder
     * and casts it; a value of another type throws ClassCastException. Kinds 17 and 19 return
     * Long, 22 and 23 a nullable String, and 15, 18, 20 and 24 an Int. Kind 3 and any unlisted
     * kind use the else branch.
     */
    override fun get(): Any? = when (kind) {
        11 -> {
            zzrl.zza.get()
            zzrn.zze.zza() as Boolean
        }
        12 -> {
            zzpo.zza.get()
            zzpq.zza.zza() as Boolean
        }
        13 -> {
            zzpp.zza.get()
            zzpr.zza.zza() as Boolean
        }
        14 -> {
            zzqm.zza.get()
            zzqo.zza.zza() as Boolean
        }
        // toInt() keeps only the low 32 bits of the Long, so 4294967297 becomes 1.
        15 -> {
            zzow.zza.get()
            (zzoy.zzaq.zza() as Long).toInt()
        }
        16 -> {
            zzqa.zza.get()
            zzqc.zzb.zza() as Boolean
        }
        17 -> {
            zzow.zza.get()
            zzoy.zzad.zza() as Long
        }
        18 -> {
            zzow.zza.get()
            (zzoy.zzm.zza() as Long).toInt()
        }
        19 -> {
            zzrf.zza.get()
            zzrh.zze.zza() as Long
        }
        20 -> {
            zzow.zza.get()
            (zzoy.zzd.zza() as Long).toInt()
        }
        21 -> {
            zzpd.zza.get()
            zzpf.zzb.zza() as Boolean
        }
        22 -> {
            zzow.zza.get()
            zzoy.zzah.zza() as String?
        }
        23 -> {
            zzow.zza.get()
            zzoy.zzf.zza() as String?
        }
        24 -> {
            zzpc.zza.get()
            (zzpe.zza.zza() as Long).toInt()
        }
        25 -> {
            zzrw.zza.get()
            zzry.zzc.zza() as Boolean
        }
        26 -> {
            zzqz.zza.get()
            zzrb.zza.zza() as Boolean
        }
        else -> {
            zzrl.zza.get()
            zzrn.zzi.zza() as Boolean
        }
    }

    /**
     * A component with a name is rebuilt with every field copied except the sixth argument, which
     * becomes a SwitchedCallback built from the name, 11 and the original. A component whose name
     * is null passes through unchanged. Order and size are kept: three inputs with one unnamed
     * give three outputs, two of them rebuilt.
     */
    @Suppress("UNCHECKED_CAST")
    override fun processRegistrar(source: ComponentRegistrar): List<Component<*>> = (source.components as List<Component<*>>).map { original ->
        original.name?.let { name ->
            Component(
                name,
                original.providedInterfaces,
                original.dependencies,
                original.instantiation,
                original.type,
                SwitchedCallback(name, 11, original),
                original.publishedEvents,
            )
        } ?: original
    }

    /**
     * Any nonzero local version wins with selection -1, and the remote version is never queried.
     * Only a local version of 0 leads to the remote lookup, where a nonzero remote version gives
     * selection 1; for example local 0 and remote 7 yield 1. With both at 0, selection keeps
     * whatever SelectionResult starts with.
     */
    override fun selectModule(context: Context, distBK: String, moduleLoader: IVersions): SelectionResult = SelectionResult().apply {
        localVersion = moduleLoader.zza(context, distBK)
        if (localVersion != 0) {
            selection = -1
        } else {
            remoteVersion = moduleLoader.zzb(context, distBK, true)
            if (remoteVersion != 0) {
                selection = 1
            }
        }
    }

    /**
     * Uses the given provider when one is present and the default lookup otherwise; both throw
     * NoSuchAlgorithmException when no implementation of algorithm is found.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Signature = provider?.let { Signature.getInstance(algorithm, it) }
        ?: Signature.getInstance(algorithm)

    /**
     * Returns a new empty map on every call, so no two callers share one.
     */
    override fun construct(): Any = ConcurrentHashMap<Any, Any>()

    /**
     * Asks the container for RequiredComponent before anything else. It then registers a new
     * FirelogOptions with the shared EventRegistry store and returns a new FirelogComponent(0).
     */
    override fun create(source: ComponentContainer): Any {
        source.get(RequiredComponent::class.java) as RequiredComponent
        synchronized(EventRegistry::class.java) {
            // Both required Firelog options are always set here.
            val setProperties = 1 or 2
            if (setProperties != 3) {
                val builder = StringBuilder()
                if (setProperties and 1 == 0) {
                    builder.append(" enableFirelog")
                }
                if (setProperties and 2 == 0) {
                    builder.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:" + builder.toString())
            }
            val options = FirelogOptions()
            // Locks the same monitor as the outer block, and synchronized is reentrant, so this
            // cannot block. Because the store is created under the lock, two callers here cannot
            // both create it.
            synchronized(EventRegistry::class.java) {
                if (EventRegistry.instance == null) {
                    EventRegistry.instance = DefaultEventStore(0)
                }
                EventRegistry.instance!!.register(options) as EventRegistration
            }
        }
        return FirelogComponent(0)
    }

    /**
     * Gets the last location for sink by picking the newest path the service advertises. The
     * request is built once and used by both feature-gated paths; the fallback sends none.
     */
    override fun accept(client: Any, sink: Any) {
        val listener = sink as TaskCompletionSource<Location?>
        val locationClient = client as zzdz

        val lastLocationRequest = LastLocationRequest(Long.MAX_VALUE, 0, false, null)
        val currentApiVersion = locationClient.availableFeatures
        var supportsNewLocationRequest = false
        // A null feature list fails both checks and leads to the fallback; a matching feature with
        // version 0 does not count either.
        if (currentApiVersion != null) {
            val newLocationRequestFeature =
                currentApiVersion.firstOrNull { feature -> "location_updates_with_callback" == feature.name }
            if (newLocationRequestFeature != null && newLocationRequestFeature.version >= 1) {
                supportsNewLocationRequest = true
            }
        }

        // On this path and the next, accept does not call setResult itself: listener only goes
        // into zzdk, and the method returns right after send.
        if (supportsNewLocationRequest) {
            val service = locationClient.service as zzu
            val locationCallback = zzdk(listener)
            val transformer = zzee.zzd(locationCallback)
            val _data = service.obtainParcel()
            zzc.zzb(_data, lastLocationRequest)
            zzc.zzb(_data, transformer)
            service.send(_data, 90)
            return
        }

        var supportsCurrentLocationRequest = false
        val lastLocationFeatures = locationClient.availableFeatures
        if (lastLocationFeatures != null) {
            val currentLocationRequest = lastLocationFeatures.firstOrNull { feature ->
                "get_last_location_with_request" == feature.name
            }
            if (currentLocationRequest != null && currentLocationRequest.version >= 1) {
                supportsCurrentLocationRequest = true
            }
        }
        if (supportsCurrentLocationRequest) {
            val service = locationClient.service as zzu
            val locationCallback = zzdk(
                listener,
            )
            val _data = service.obtainParcel()
            zzc.zzb(_data, lastLocationRequest)
            _data.writeStrongBinder(locationCallback)
            service.send(_data, 82)
            return
        }

        // The fallback is a blocking transact with code 7. readException throws when the reply
        // records a remote exception, so a Location, which may be null, is read only from a
        // successful reply.
        val service = locationClient.service as zzu
        val _data = service.obtainParcel()
        // Both parcels must always be recycled. The request is recycled in every case. The reply
        // is recycled before an exception is rethrown, or otherwise only after the Location
        // has been read from it.
        val _reply = Parcel.obtain()
        try {
            service.remote.transact(7, _data, _reply, 0)
            _reply.readException()
        } catch (e: Exception) {
            _reply.recycle()
            throw e
        } finally {
            _data.recycle()
        }
        val _result = zzc.zza(
            _reply,
            Location.CREATOR,
        ) as Location?
        _reply.recycle()
        listener.setResult(_result)
    }

    companion object {
        /**
         * The shared instance has kind 3, which get() handles in its else branch.
         */
        @JvmField
        val instance = FlagValueResolver(3)

        /**
         * Searches child, whose entries each end in '\n' and are sorted by unsigned bytes, for the
         * entry equal to the labels of domains from domainIndex on, joined by dots. It returns
         * that entry as UTF-8, or null if none matches. lo and hi are byte offsets: each probe
         * snaps mid to a line start and scans to that line's newline, and a miss moves hi to mid
         * or moves lo past the newline.
         */
        @JvmStatic
        fun binarySearchDomain(child: ByteArray, domains: Array<ByteArray>, domainIndex: Int): String? {
            var lo = 0
            var hi = child.size
            while (lo < hi) {
                var mid = (lo + hi) / 2
                // Step back to the start of the line that holds the midpoint.
                while (mid > -1 && child[mid].toInt() != '\n'.code) {
                    mid--
                }
                val start = mid + 1
                var end = 1
                while (child[start + end].toInt() != '\n'.code) {
                    end++
                }
                val lineEnd = start + end
                val publicSuffixLength = lineEnd - start
                var index = domainIndex
                var expectDot = false
                var domainOffset = 0
                var publicSuffixOffset = 0
                var compareResult: Int
                while (true) {
                    val b: Int
                    // After a label runs out, a dot (46) is compared before the next label, so
                    // ["a","co"] from index 0 matches the entry a.co.
                    if (expectDot) {
                        b = 46
                        expectDot = false
                    } else {
                        // Masking with 255 compares bytes as unsigned, so UTF-8 bytes above 127
                        // sort after ASCII.
                        b = domains[index][domainOffset].toInt() and 255
                    }
                    compareResult = b - (child[start + publicSuffixOffset].toInt() and 255)
                    if (compareResult != 0) {
                        break
                    }
                    publicSuffixOffset++
                    domainOffset++
                    if (publicSuffixOffset == publicSuffixLength) {
                        break
                    }
                    // Running out of the last label also stops with compareResult 0. Otherwise
                    // domainOffset is set to -1, because the increment after the dot comparison
                    // brings it to 0.
                    if (domains[index].size == domainOffset) {
                        if (index == domains.size - 1) {
                            break
                        }
                        index++
                        expectDot = true
                        domainOffset = -1
                    }
                }
                if (compareResult < 0) {
                    hi = mid
                } else if (compareResult > 0) {
                    lo = lineEnd + 1
                } else {
                    // When all compared bytes agree, the side with more bytes left sorts later.
                    // Example: domains ["foo","com"] from index 0 against entry "foo" leaves 0
                    // entry bytes and 3 domain bytes (the pending dot is not counted), so the
                    // search moves right. From index 1 against "com", both sides have 0 left and
                    // "com" is returned.
                    val publicSuffixBytesLeft = publicSuffixLength - publicSuffixOffset
                    var domainBytesLeft = domains[index].size - domainOffset
                    var i = index + 1
                    while (i < domains.size) {
                        domainBytesLeft += domains[i].size
                        i++
                    }
                    if (domainBytesLeft < publicSuffixBytesLeft) {
                        hi = mid
                    } else if (domainBytesLeft > publicSuffixBytesLeft) {
                        lo = lineEnd + 1
                    } else {
                        return String(child, start, publicSuffixLength, Charsets.UTF_8)
                    }
                }
            }
            // Reached once lo meets hi without an exact match, including when child is empty.
            return null
        }

        /**
         * Ignores case, so "Main.CLASS" counts as a class file and gives false; any other name,
         * including one with no extension, gives true.
         */
        @JvmStatic
        fun isNotClassFile(path: Path) = !path.name.endsWith(".class", ignoreCase = true)
    }
}

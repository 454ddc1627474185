package app.licensing

import app.configs.V3Config

import hb.a_2
import hb.e

import jb.f_2

import kb.c_2
import kb.d_2

import app.serialization.F_2
import app.serialization.O_2
import app.serialization.Q_2
import app.serialization.d0_2
import app.serialization.y_2

object V3ConfigSerializer : y_2<V3Config> {
    /**
     * All three elements are flagged false, unlike ESPSetting's.
     */
    override val descriptor: f_2 = Q_2("com.miridex.sfarasdk.licensing.V3Config", V3ConfigSerializer, 3).apply {
        k("config", false)
        k("deviceCertificationStatus", false)
        k("signature", false)
    }

    override fun typeParametersSerializers(): Array<a_2<*>> = O_2.b

    override fun childSerializers(): Array<a_2<*>> {
        val stringSerializer = d0_2.a
        return arrayOf(
            stringSerializer,
            F_2.a,
            stringSerializer
        )
    }

    override fun deserialize(decoder: c_2): V3Config {
        val input = decoder.a(descriptor)
        var config: String? = null
        var deviceCertificationStatus = 0
        var signature: String? = null
        // One bit per decoded element index records which fields were present
        var bitmask = 0
        var reading = true
        
        while (reading) {
            val index = input.v(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    config = input.z(descriptor, 0)
                    bitmask = bitmask or 1
                }
                1 -> {
                    deviceCertificationStatus = input.C(descriptor, 1)
                    bitmask = bitmask or 2
                }
                2 -> {
                    signature = input.z(descriptor, 2)
                    bitmask = bitmask or 4
                }
                else -> throw e(index)
            }
        }
        
        input.c(descriptor)
        // The constructor takes the mask, then deviceCertificationStatus, then config and
        // signature, which is not descriptor order. For example, status and signature alone give
        // mask 6.
        return V3Config(
            bitmask,
            deviceCertificationStatus,
            config,
            signature
        )
    }

    override fun serialize(encoder: d_2, value: V3Config) {
        val output = encoder.a(descriptor)
        // This cast throws ClassCastException if the encoder returns some other output type.
        val streamOutput = output as nb.y_2
        streamOutput.z(descriptor, 0, value.config)
        // w takes the index first and the descriptor last, unlike z.
        streamOutput.w(1, value.deviceCertificationStatus, descriptor)
        streamOutput.z(descriptor, 2, value.signature)
        output.c(descriptor)
    }
}

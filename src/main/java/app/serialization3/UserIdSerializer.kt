package app.serialization3

import app.car.UserId
import O6.r_2
import O6.u_2
import O6.w_2
import Q4.d_2
import java.lang.reflect.Type

class UserIdSerializer : w_2<UserId> {

    /**
     * Wraps the id in an object with one "userId" property.
     */
    override fun b(src: UserId, typeOfSrc: Type, context: d_2): r_2 {
        val elt = u_2()

        elt.t("userId", src.userId)

        return elt
    }
}

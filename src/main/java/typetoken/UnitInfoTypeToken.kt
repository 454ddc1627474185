package typetoken

import com.google.gson.reflect.TypeToken

/** Gson type of the unit info JSON of app.data.Converters.toUnitInfo. */
class UnitInfoTypeToken : TypeToken<com.google.gson.JsonObject>()

package converter

import retrofit2.converter.gson.GsonConverterFactory

/**
 * The JSON body converter that both API clients share, so both decode with the same Gson.
 */
class JsonConverter(val factory: GsonConverterFactory)

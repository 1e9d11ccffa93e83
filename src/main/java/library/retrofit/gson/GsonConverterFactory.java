/*
 * Converts Retrofit bodies with one shared Gson. Responses are read whole into a string, passed to
 * the checker if one was given, then parsed. Requests are serialized to JSON with a UTF-8 content
 * type.
 */
package library.retrofit.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import library.net.ResponseChecker;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter that hands each response body to a ResponseChecker before parsing it, so an
 * error body surfaces as the checker's exception instead of a half-filled bean.
 */
public final class GsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Plain Gson with default settings, shared by every converter this factory creates.
     */
    private final Gson gson = new Gson();
    private final ResponseChecker checker;

    private GsonConverterFactory(ResponseChecker checker) {
        this.checker = checker;
    }

    public static GsonConverterFactory create(ResponseChecker checker) {
        return new GsonConverterFactory(checker);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looked up when Retrofit asks for the converter, so each convert call reuses it.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // Reads the whole body into memory: the checker needs the raw text, and Gson
                    // then parses that same string.
                    String json = value.string();
                    if (checker != null) {
                        // A checker that throws stops conversion before parsing; the exception
                        // reaches the caller in place of a result, and the body is still closed.
                        checker.check(json);
                    }
                    return adapter.fromJson(json);
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // An unchecked cast, so any value can be written through one adapter type.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(JSON, adapter.toJson(value));
            }
        };
    }
}

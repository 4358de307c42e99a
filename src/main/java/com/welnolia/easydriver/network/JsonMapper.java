package com.welnolia.easydriver.network;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collection;

public class JsonMapper {

    /**
     * One shared mapper, configured once in the static block. An inclusion rule given to a
     * constructor goes to that instance's own copy, so it does not change what other callers write.
     */
    public static final ObjectMapper mapper;

    /** This instance's mapper: the shared one, or a copy of it with the given inclusion rule. */
    private ObjectMapper ownMapper = mapper;

    static {
        mapper = new ObjectMapper();
        // Accepts single-quoted JSON, ignores unknown fields, and reads a lone value as a
        // one-element array. Nulls and empties are left out when writing. Dates use the ISO-like
        // pattern without a zone.
        mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        mapper.setSerializationInclusion(Include.NON_EMPTY);
        mapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"));
    }
    
    public JsonMapper() {
        this(null);
    }

    public JsonMapper(Include include) {
        if (include != null) {
        	ownMapper = mapper.copy().setSerializationInclusion(include);
        }
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
    }

    /**
     * create a none default format json mapper 
     */
    public static JsonMapper createNonDefault() {
        return new JsonMapper(Include.NON_DEFAULT);
    }

    /** Like toJson, with this instance's inclusion rule. */
    public String toJsonString(Object object) {
        try {
            return ownMapper.writeValueAsString(object);
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * 对象转Json格式字符串
     * @param object  对象
     * @return  Json格式字符串
     */
    public static String toJson(Object object) {
        try {
            // Returns null on any serialization failure, so callers must handle null.
            return mapper.writeValueAsString(object);
        } catch (IOException e) {
        }
        return null;
    }


    
    /**
     * 使用泛型方法，把json字符串转换为相应的JavaBean对象。
     * (1)转换为普通JavaBean：fromJson(jsonString,XXX.class)
     * (2)转换为List：List<XXX> beanList = (List<XXX>)fromJson(jsonString,List.class)
     * 
     * @param jsonString  Json格式的字符串
     * @param clazz  需要转成的类
     * @return 返回T类型对象
     */
	public static <T> T fromJson(String jsonString, Class<T> clazz) {
		// Null, "" and the literal "[]" all give null. Parse errors are logged and also give null.
		if(FormatUtil.anyEmpty(jsonString) || jsonString.equals("[]")) return null;
		T t = null;
		try {
			t = mapper.readValue(jsonString, clazz); 
		} catch (Exception e) {
			Log.e("JsonMapper  fromJson", e.toString());
		}
		return t;

	}
    
	  /**
     * 使用泛型方法，把json字符串转换为相应的JavaBean对象(JavaBean可能为集合类)。
     * @param jsonString  Json格式的字符串
     * @param javaType 目标类型
     * @return 对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJsonType(String jsonString, JavaType javaType) {
        T beanList = null;
        // Empty input and any IOException both give null.
        if(FormatUtil.anyEmpty(jsonString)) return beanList;
        try {
            beanList = (T) mapper.readValue(jsonString, javaType);
        } catch (IOException e) {
        }
        return beanList;
    }
    
    /**
     *   使用泛型方法，把json字符串转换为相应的JavaBean对象(JavaBean可能为集合类)。
     * @param jsonString  Json格式的字符串
     * @return 对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJsonTypeRef(String jsonString,TypeReference<T> paramTypeReference) {
        T beanList = null;
        // Unlike fromJson, "[]" is parsed here, not treated as empty. Any exception gives null.
        if(jsonString == null || "".equals(jsonString)) return beanList;
        try {
        	 beanList = mapper.readValue(jsonString, paramTypeReference);
        } catch (Exception e) {
        }
        return beanList;
    }
    
	//直接获取Collection类型
	public JavaType getCollectionType(Class<? extends Collection> collectionClass, Class<?> elementClasses) {
		return mapper.getTypeFactory().constructCollectionType(collectionClass, elementClasses);
	}

    // 用json字符串更新已有对象的属性
    public void update(String string, Object object) {
        try {
            // Copies fields from the JSON into the existing object. Parse errors leave it partly
            // updated or unchanged, with no signal to the caller.
            mapper.readerForUpdating(object).readValue(string);
        } catch (JsonProcessingException e) {

        } catch (IOException e) {

        }
    }

}

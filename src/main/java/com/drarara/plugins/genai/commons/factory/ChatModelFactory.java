/*
 * Builds an OpenAI chat model from three step parameters: base URL, API key and model name.
 */
package com.drarara.plugins.genai.commons.factory;

import com.drarara.engine.extensionpoint.IRowTransformerSetupInfo;

import dev.langchain4j.model.chat.ChatModel;
import dev.langchain4j.model.openai.OpenAiChatModel;

public class ChatModelFactory {

	public static ChatModel createOpenAiChatModelFromIRowTransformerSetupInfo(IRowTransformerSetupInfo setupInfo) {
		// The json_object response format asks the service for a JSON object, which Extractor then
		// parses as a Map.
		return OpenAiChatModel.builder()
			.baseUrl(setupInfo.getParameterAsString("PARAM_BASE_URL"))
			.apiKey(setupInfo.getParameterAsString("PARAM_API_KEY"))
			.modelName(setupInfo.getParameterAsString("PARAM_MODEL"))
			.responseFormat("json_object")
			.build();
	}
}

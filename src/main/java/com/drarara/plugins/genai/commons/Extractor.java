/*
 * Turns one input row into an output row by asking a chat model for a JSON object whose keys are
 * the configured output names, then copying those keys from the reply onto a copy of the input
 * row.
 */
package com.drarara.plugins.genai.commons;

import com.drarara.engine.extensionpoint.DataRow;
import com.drarara.engine.extensionpoint.IDataRow;
import com.drarara.plugins.genai.commons.output.OutputDescriptor;

import dev.langchain4j.data.message.SystemMessage;
import dev.langchain4j.data.message.UserMessage;
import dev.langchain4j.internal.Json;
import dev.langchain4j.model.chat.ChatModel;

import java.util.List;
import java.util.Map;

public record Extractor(String model, ChatModel chatModel, List<OutputDescriptor> outputDescriptors) {

	public DataRow transformOneRowFromStructuredEnricher(IDataRow dataRow) {
		// Under the Map contract a present IN_ADVANCED_USER_PROMPT key wins even when its value is
		// null; IN_USER_PROMPT is used only when that key is absent.
		var prompt = (String) dataRow.getOrDefault("IN_ADVANCED_USER_PROMPT", dataRow.get("IN_USER_PROMPT"));
		// A descriptor list for "city" and "country" serializes as
		// [{"name":"city"},{"name":"country"}], which tells the model which keys to return.
		var systemMessage = SystemMessage.from("Answer with a JSON object of these fields: " + Json.toJson(outputDescriptors));
		var text = chatModel.chat(systemMessage, UserMessage.from(prompt)).aiMessage().text();
		var answer = Json.fromJson(text, Map.class);
		// Copying the input row keeps every input field in the result alongside the new outputs.
		var outputDataRow = new DataRow(dataRow);
		for (var outputDescriptor : outputDescriptors) {
			// A name missing from the reply is stored with a null value.
			outputDataRow.put(outputDescriptor.name(), answer.get(outputDescriptor.name()));
		}
		return outputDataRow;
	}
}

/*
 * Enriches data rows with an OpenAI chat model, using structured output descriptors. setUp builds
 * the chat model from the setup info, chooses how to build the descriptors based on which prompt
 * input field is mapped, and wraps both in an Extractor. transform then sends each row of a batch
 * through that Extractor. setUp must run first, because transform relies on the Extractor it
 * stores.
 */
package com.drarara.engine.plugins.genai.openai.structured;

import com.drarara.engine.extensionpoint.DataRow;
import com.drarara.engine.extensionpoint.IDataRow;
import com.drarara.engine.extensionpoint.IRowTransformer;
import com.drarara.engine.extensionpoint.IRowTransformerSetupInfo;
import com.drarara.plugins.genai.commons.Extractor;
import com.drarara.plugins.genai.commons.factory.ChatModelFactory;
import com.drarara.plugins.genai.commons.output.OutputDescriptor;

import dev.langchain4j.model.chat.ChatModel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenAIEnricher implements IRowTransformer {
	
	private static final Logger logger = LoggerFactory.getLogger(OpenAIEnricher.class);
	
	/**
	 * Assigned only in setUp and reused for every row of every later batch.
	 */
	private Extractor openAiExtractor;
	
	/**
	 * This is where we fit the different options, because we
	 * receive a {@link IRowTransformerSetupInfo} which contains the options.
	 */
	@Override
	public void setUp(IRowTransformerSetupInfo setupInfo) {

		var chatModel = buildChatModelFromParameters(setupInfo);
		
		// The structured enricher can be used in 2 different flavors.
		List<OutputDescriptor> outputDescriptors = List.of();
		// The advanced prompt is checked first, so if both prompt fields are mapped, the
		// descriptors come from the outputs; if neither is mapped, the list stays empty.
		if (setupInfo.getMappedInputFields().contains("IN_ADVANCED_USER_PROMPT")) {
			outputDescriptors = OutputDescriptor.buildOutputDescriptorsFromOutputs(setupInfo);
		} else if (setupInfo.getMappedInputFields().contains("IN_USER_PROMPT")) {
			outputDescriptors = OutputDescriptor.buildOutputDescriptorsFromParameters(setupInfo);
		}

		openAiExtractor = new Extractor(setupInfo.getParameterAsString("PARAM_MODEL"), chatModel, outputDescriptors);
		
	}
	
	private ChatModel buildChatModelFromParameters(IRowTransformerSetupInfo setupInfo) {
		logger.debug("Setting up OpenAIEnricher");
		return ChatModelFactory.createOpenAiChatModelFromIRowTransformerSetupInfo(setupInfo);
	}
	
	@Override
	public List<IDataRow> transform(List<IDataRow> dataRowsBatch) {
		var outputDataRowList = new ArrayList<IDataRow>();

		// Gives exactly one output row per input row, in input order; an empty batch yields an
		// empty list.
		for (IDataRow inputRow : dataRowsBatch) {
			outputDataRowList.add(transformOneRow(inputRow));
		}

		return outputDataRowList;
	}
	
	private DataRow transformOneRow(IDataRow dataRow) {
		return openAiExtractor.transformOneRowFromStructuredEnricher(dataRow);
	}
	
	@Override
	public void tearDown() {
		// Nothing to do
	}
}

// Stand-in for the engine's step setup; main runs a step as the engine would.
package com.drarara.engine.extensionpoint;

import com.drarara.engine.plugins.genai.openai.structured.OpenAIEnricher;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public record IRowTransformerSetupInfo(List<String> getMappedInputFields, List<String> getOutputFields) {

	public String getParameterAsString(String name) {
		return System.getProperty(name);
	}

	public static void main(String[] args) {
		var transformer = new OpenAIEnricher();
		transformer.setUp(new IRowTransformerSetupInfo(List.of(args[0]), List.of(args[1].split(","))));
		var batch = Arrays.stream(args).skip(2).<IDataRow>map(prompt -> new DataRow(Map.of(args[0], prompt))).toList();
		transformer.transform(batch).forEach(System.out::println);
		transformer.tearDown();
	}
}

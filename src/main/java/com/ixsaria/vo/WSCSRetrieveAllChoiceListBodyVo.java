package com.ixsaria.vo;

import java.util.Map;

/**
 * Choice lists by id, as JSON text: the selectable leaves (allNodes) and the whole tree (treeNodes).
 */
public class WSCSRetrieveAllChoiceListBodyVo {
	private Map<String, String> allNodes;
	private Map<String, String> treeNodes;
	
	public Map<String, String> getAllNodes() {
		return allNodes;
	}
	public void setAllNodes(Map<String, String> allNodes) {
		this.allNodes = allNodes;
	}
	public Map<String, String> getTreeNodes() {
		return treeNodes;
	}
	public void setTreeNodes(Map<String, String> treeNodes) {
		this.treeNodes = treeNodes;
	}
}

/*
 * Tree node that the tool nests to build choice lists and class trees, with children mirroring the
 * hierarchy. The tests read id, text and the attributes map. In that map an "instances" entry is
 * false for a group node and true for a selectable value.
 */
package com.welviza.vo;

import java.util.List;
import java.util.Map;

/**
 * One tree node, serialised to JSON as a bean.
 */
public class Node {
	private String id;
	private String text;
	private String state;
	private Map<String, Object> attributes;
	private List<Node> children;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public Map<String, Object> getAttributes() {
		return attributes;
	}
	public void setAttributes(Map<String, Object> attributes) {
		this.attributes = attributes;
	}
	public List<Node> getChildren() {
		return children;
	}
	public void setChildren(List<Node> children) {
		this.children = children;
	}
}

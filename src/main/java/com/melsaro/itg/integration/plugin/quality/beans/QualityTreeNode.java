package com.melsaro.itg.integration.plugin.quality.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines HP QC/ALM TestFolder tree node.
 * 
 *
 */
public class QualityTreeNode {

	private QualityTreeNode parentNode;
	private Long id;
	private String name;
	private List<QualityTreeNode> children = new ArrayList<QualityTreeNode>();

	/**
	 * Constructor
	 * @param id
	 * @param name
	 */
	public QualityTreeNode(Long id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	/**
	 * @return the parentNode
	 */
	public final QualityTreeNode getParentNode() {
		return parentNode;
	}

	/**
	 * @param parentNode
	 *            the parentNode to set
	 */
	public final void setParentNode(QualityTreeNode parentNode) {
		this.parentNode = parentNode;
	}

	/**
	 * @return the id
	 */
	public final Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the children
	 */
	public final List<QualityTreeNode> getChildren() {
		return children;
	}

	/**
	 * @param children
	 *            the children to set
	 */
	public final void setChildren(List<QualityTreeNode> children) {
		this.children = children;
	}

	/**
	 * Find TestFolder by id.
	 * @param id
	 * @return TestFolder found in current tree by id.
	 */
	public QualityTreeNode find(int id) {
		QualityTreeNode result = null;
		if (this.id == id) {
			return this;
		}

		if (null != children) {
			for (QualityTreeNode node : children) {
				result = node.find(id);
				if (null != result) {
					return result;
				}
			}
		}

		return result;
	}

	/**
	 * Refesh TestFolder tree.
	 */
	public void refesh() {
		List<QualityTreeNode> children = getChildren();
		if (null != children) {
			for (QualityTreeNode child : children) {
				child.setParentNode(this);
				child.refesh();
			}
		}
	}

	/**
	 * Get the qualified name of this TestFolder.
	 * @return
	 */
	public String getFullName() {
		String fullName = name;
		if (null != parentNode) {
			fullName = parentNode.getFullName() + "/" + fullName;
		}
		return fullName;
	}

	/**
	 * Convert the TestFolder tree to list.
	 * @return
	 */
	public List<QualityTreeNode> convertToList() {
		List<QualityTreeNode> nodeList = new ArrayList<QualityTreeNode>();
		nodeList.add(this);

		List<QualityTreeNode> children = getChildren();
		if (null != children) {
			for (QualityTreeNode child : children) {
				nodeList.addAll(child.convertToList());
			}
		}

		return nodeList;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		int level = 1;
		sb.append(name + "[" + id + "] \n");
		appendChildren(children, level, sb);
		return sb.toString();
	}

	/**
	 * Indents each level by three spaces, so a child at level 2 gets six spaces.
	 */
	private void appendChildren(List<QualityTreeNode> children, int level, StringBuffer sb) {
		if (null != children) {
			for (QualityTreeNode node : children) {
				for (int i = 0; i < level * 3; i++) {
					sb.append(" ");
				}
				sb.append(node.getName() + "[" + node.getId() + "]");
				sb.append("\n");
				appendChildren(node.getChildren(), level + 1, sb);
			}
		}
	}
}

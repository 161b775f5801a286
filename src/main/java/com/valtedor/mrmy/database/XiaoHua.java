/*
 * Holds one xiaohua row as a mutable bean, with a getter and setter for each of id, question,
 * answer, type and countType. Four constructors fill different subsets of these fields. Fields a
 * constructor skips keep Java's defaults: 0 for ints and null for strings.
 */
package com.valtedor.mrmy.database;

public class XiaoHua {

	private int id;
	private String question;
	private String answer;
	private int type;
	private int countType;

	public XiaoHua() {

	}

	public XiaoHua(int id, String question, String answer, int type,
			int countType) {

		this.id = id;
		this.question = question;
		this.answer = answer;
		this.type = type;
		this.countType = countType;
	}

	public XiaoHua(String question, String answer, int type, int countType) {

		this.question = question;
		this.answer = answer;
		this.type = type;
		this.countType = countType;
	}

	public XiaoHua(String question, String answer) {

		this.question = question;
		this.answer = answer;
	}

	/**
	 * DataXiaoHuaService builds every row it reads with this constructor. Unlike the two-string
	 * constructor above, it takes countType first.
	 */
	public XiaoHua(int countType, String question, String answer) {
		this.countType = countType;
		this.question = question;
		this.answer = answer;
	}

	public int getId() {

		return id;
	}

	public void setId(int id) {

		this.id = id;
	}

	public String getQuestion() {

		return question;
	}

	public void setQuestion(String question) {

		this.question = question;
	}

	public String getAnswer() {

		return answer;
	}

	public void setAnswer(String answer) {

		this.answer = answer;
	}

	public int getType() {

		return type;
	}

	public void setType(int type) {

		this.type = type;
	}

	public int getCountType() {

		return countType;
	}

	public void setCountType(int countType) {

		this.countType = countType;
	}

}

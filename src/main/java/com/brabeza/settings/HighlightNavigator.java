package com.brabeza.settings;

import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;

public class HighlightNavigator {
	private Vector matches = null;
	private int currentIndex = 0;
  private static final String messages[] = new String[] { 
    decodeString("QA>R\u001b%@(\u0000\u0010j\u0009(U\u001dm\u00096A\nfAu".toCharArray()),
    decodeString("FH5N\u0011q\u00096A\u000cn\u0009/H\u001b%D:T\u001dm\u0013{".toCharArray())
};
	

	public HighlightNavigator() {}
	
	public HighlightNavigator(Vector matches) {
		this.matches = matches;
	}

	public Vector getMatches() { return matches; }

	public int getCurrentIndex() { return currentIndex; }
	
	public void selectMatch(JEditorPane editor, int index) {
		if(index>=matches.size()) {
			throw new IllegalArgumentException(messages[0]);
		}
		currentIndex = index;
		showCurrent(editor);
	}
	
	public void selectNext(JEditorPane editor) {
		currentIndex = (currentIndex==matches.size()-1)?(0):(currentIndex+1);
		showCurrent(editor);
	}
	
	public void selectPrevious(JEditorPane editor) {
		currentIndex = (currentIndex==0)?(matches.size()-1):(currentIndex-1);
		showCurrent(editor);
	}
	
	public void selectAt(JEditorPane editor, int position) {
		int found = -1;
		for(int i=0; i<matches.size(); i++) {
			SearchMatch match = (SearchMatch)matches.get(i);
			if(match.getStart()<=position && match.getEnd()>=position) {
				found = i;
				break;
			}
		}
		if(found>=0) {
			currentIndex = found;
			showCurrent(editor);
		}
	}
	
	public void showCurrent(JEditorPane editor) {
		SearchHighlighter highlighter = (SearchHighlighter)editor.getHighlighter();
		// unselect last current match
		Highlighter.Highlight highlights[] = highlighter.getHighlights();
		for(int i=0; i<highlights.length; i++) {
			Highlighter.Highlight highlight = highlights[i];
			Object painter = highlight.getPainter();
			if(painter instanceof MatchPainter) {
				highlighter.removeHighlight(highlight);
			}
		}
		SearchMatch match = (SearchMatch)matches.get(currentIndex);
		try {
			int start = match.getStart();
			highlighter.highlightCurrent(start, start+match.getText().length());
		} catch(BadLocationException e) {
			Messages.logError(messages[1]+e.getMessage());
		}
	}

	private static String decodeString(char text[]) {
		int i = 0;
		do {
			if (i % 5 == 0) {
				text[i] ^= 0x05;
			} else if (i % 5 == 1) {
				text[i] ^= ')';
			} else if (i % 5 == 2) {
				text[i] ^= '[';
			} else if (i % 5 == 3) {
				text[i] ^= ' ';
			} else {
				text[i] ^= '~';
			}
			i++;
		} while (i < text.length);
		return new String(text).intern();
	}
}

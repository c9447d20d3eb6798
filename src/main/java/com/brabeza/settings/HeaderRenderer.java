package com.brabeza.settings;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

class HeaderRenderer extends DefaultTableCellRenderer {
  final int headerHeight;
  final SPVFrame frame;

  HeaderRenderer(SPVFrame frame, int headerHeight) {
    this.frame = frame;
    this.headerHeight = headerHeight;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    if (table != null) {
      JTableHeader header = table.getTableHeader();
      if (header != null) {
        setForeground(header.getForeground());
        setBackground(header.getBackground());
        setFont(header.getFont());
      }
    }

    setText((value == null) ? "" : value.toString());
    setBorder(UIManager.getBorder(borderKey));

    return this;
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();

    return new Dimension(d.width, headerHeight);
  }

  private static final String borderKey =
      decodeString("-Ep5\u00031As=\u0003\u000b\nq<\n\u0015f}+\u0002\u001cV".toCharArray());

  private static String decodeString(char text[]) {
    int i = 0;
    // xor
    do {
      if (i % 5 == 0) {
        text[i] ^= 'y';
      } else if (i % 5 == 1) {
        text[i] ^= '$';
      } else if (i % 5 == 2) {
        text[i] ^= 0x12;
      } else if (i % 5 == 3) {
        text[i] ^= 'Y';
      } else {
        text[i] ^= 'f';
      }
      i++;
    } while (i < text.length);
    return new String(text).intern();
  }
}

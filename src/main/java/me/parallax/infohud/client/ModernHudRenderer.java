/*
 * Draws an information panel on the HUD each frame from the shared HudConfig. onHudRender first
 * advances the collapse easing and refreshes the sampled TPS and speed fields. It then builds a
 * list of strings, where entries starting with §b are section headings and empty strings are
 * spacers, and measures them to size the panel. Finally it anchors the panel to a screen corner
 * and draws it and each line under a scale transform. Changes made elsewhere, such as the collapse
 * toggle, take effect on the next frame because the same config object is read every time.
 */
package me.parallax.infohud.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1132;
import net.minecraft.class_1923;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class ModernHudRenderer implements HudRenderCallback {
    /**
     * Same instance the client initializer toggles and saves; it is never replaced here.
     */
    private HudConfig config;
    /**
     * Last computed ticks per second; it starts at 20 and is overwritten by updateTPS on every
     * drawn frame before use.
     */
    private float currentTPS = 20.0f;
    /**
     * Millisecond timestamp of the last speed sample; together with lastX, lastY and lastZ it
     * forms the previous sample that updateSpeed measures against.
     */
    private long lastUpdateTime = 0;
    private double lastX = 0, lastY = 0, lastZ = 0;
    private double currentSpeed = 0;
    
    public ModernHudRenderer(HudConfig config) {
        this.config = config;
    }
    
    // Animation values
    private float collapseAnimation = 0f;
    private static final float ANIMATION_SPEED = 0.15f;
    
    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Returns early while field_1724 or field_1687 is null; addInfoLines dereferences both
        // without further checks.
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (config.hideWithF3 && client.method_53526().method_53536()) return;
        
        // Animate collapse
        float targetCollapse = config.collapsed ? 1.0f : 0.0f;
        // Each frame covers 15% of the remaining gap. Going from 0 toward 1 the value runs 0.15,
        // 0.2775 and so on, and passes 0.99 after 29 frames, since 0.85^29 is below 0.01.
        collapseAnimation += (targetCollapse - collapseAnimation) * ANIMATION_SPEED;
        
        class_327 textRenderer = client.field_1772;
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        
        // TPS and speed are refreshed before the lines are built, so the text shows this frame's
        // values.
        updateTPS(client);
        updateSpeed(client);
        
        // Build info lines
        List<String> lines = new ArrayList<>();
        
        // Header - always show header text, indicator is separate
        if (config.showHeader) {
            // The §l prefix is stripped before measuring and drawing; the header text is drawn in
            // the accent color with a separate arrow after it.
            lines.add("§lModernHUD");
        }
        
        // Only show info when not collapsed (or partially collapsed during animation)
        if (collapseAnimation < 0.99f) {
            // Info lines are still built while the easing is below 0.99, but the draw loop skips
            // every line after the first once collapsed is true. During the transition they
            // therefore only keep the panel wide, until the easing passes 0.99.
            addInfoLines(lines, client);
        }
        
        // Calculate panel dimensions
        int maxWidth = 0;
        for (String line : lines) {
            // Widths are measured without § codes because those codes are not drawn.
            int width = textRenderer.method_1727(removeFormatting(line));
            if (width > maxWidth) maxWidth = width;
        }
        
        // Account for the separate indicator next to the header text
        if (config.showHeader) {
            int indicatorWidth = textRenderer.method_1727(config.collapsed ? " ▼" : " ▲");
            // The header needs its plain text, the arrow and 4 extra pixels, so the panel is never
            // narrower than that, even when every info line is shorter.
            maxWidth = Math.max(maxWidth, textRenderer.method_1727("ModernHUD") + indicatorWidth + 4);
        }
        
        // These sizes are in screen pixels after scaling: with maxWidth 80, padding 8 and scale
        // 1.5, the width is (80 + 16) * 1.5 = 144.
        int panelWidth = (int)((maxWidth + config.padding * 2) * config.scale);
        int panelHeight = (int)((lines.size() * config.lineHeight + config.padding * 2) * config.scale);
        
        // When collapsed, panel height is just the header
        if (config.collapsed) {
            // Collapsed height is always one line plus padding, whatever the list holds.
            panelHeight = (int)((config.lineHeight + config.padding * 2) * config.scale);
        }
        
        // Calculate position
        int startX, startY;
        // Right and bottom anchors subtract the panel size and offset from the screen size, so
        // offsets measure inward from the chosen corner. With screenWidth 400, panelWidth 144 and
        // offsetX 10, TOP_RIGHT starts at x 246.
        switch (config.position) {
            case TOP_RIGHT:
                startX = screenWidth - panelWidth - config.offsetX;
                startY = config.offsetY;
                break;
            case BOTTOM_LEFT:
                startX = config.offsetX;
                startY = screenHeight - panelHeight - config.offsetY;
                break;
            case BOTTOM_RIGHT:
                startX = screenWidth - panelWidth - config.offsetX;
                startY = screenHeight - panelHeight - config.offsetY;
                break;
            default: // TOP_LEFT
                startX = config.offsetX;
                startY = config.offsetY;
                break;
        }
        
        // The scale is pushed onto the context's matrix stack and popped at the end, so it does
        // not carry over to later HUD drawing.
        drawContext.method_51448().pushMatrix();
        drawContext.method_51448().scale(config.scale);
        
        // Adjust coordinates for scale
        int scaledX = (int)(startX / config.scale);
        int scaledY = (int)(startY / config.scale);
        int scaledWidth = (int)(panelWidth / config.scale);
        int scaledHeight = (int)(panelHeight / config.scale);
        
        // Because drawing happens under the scale, positions and sizes were divided back by scale.
        // At scale 1.5, x 246 and width 144 become 164 and 96, which the transform maps back to
        // 246 and 144 on screen.
        drawModernPanel(drawContext, scaledX, scaledY, scaledWidth, scaledHeight);
        
        // Padding is added in unscaled units, so it grows with scale like the text. Every line,
        // including empty spacers, advances currentY by lineHeight.
        int currentY = scaledY + config.padding;
        for (int i = 0; i < lines.size(); i++) {
            // Skip content lines when collapsed but keep header
            if (i > 0 && config.collapsed) continue;
            
            String line = lines.get(i);
            // Index 0 is the header only when showHeader is on; otherwise the first entry is an
            // ordinary line drawn by drawInfoLine.
            boolean isHeader = (i == 0 && config.showHeader);
            
            if (isHeader) {
                // Draw header text followed by the collapse indicator
                String indicator = config.collapsed ? " ▼" : " ▲";
                String headerText = removeFormatting(line);
                // The arrow is placed 2 pixels after the measured header text.
                int headerWidth = textRenderer.method_1727(headerText);
                
                // Draw "ModernHUD" in color
                drawContext.method_51433(textRenderer, headerText, 
                                   scaledX + config.padding, 
                                   currentY, 
                                   config.accentColor, false);
                
                // Draw indicator after with spacing
                drawContext.method_51433(textRenderer, indicator, 
                                   scaledX + config.padding + headerWidth + 2, 
                                   currentY, 
                                   config.accentColor, false);
            } else {
                drawInfoLine(drawContext, textRenderer, line, scaledX + config.padding, currentY);
            }
            currentY += config.lineHeight;
        }
        
        drawContext.method_51448().popMatrix();
    }
    
    /**
     * Appends sections in a fixed order, each as an empty spacer, a §b heading and one or more
     * value lines; drawInfoLine relies on this shape to pick colors and skip spacers.
     */
    private void addInfoLines(List<String> lines, class_310 client) {
        class_2338 pos = client.field_1724.method_24515();
        
        // XYZ Coordinates
        if (config.showCoordinates) {
            lines.add("");
            lines.add("§bXYZ");
            lines.add(String.format("%d / %d / %d", pos.method_10263(), pos.method_10264(), pos.method_10260()));
        }
        
        // Section Coordinates
        if (config.showSectionCoords) {
            lines.add("");
            lines.add("§bSection");
            // Masking with 15 keeps the low four bits, giving 0 to 15 even for negative
            // coordinates: x -1 gives 15 and x 17 gives 1.
            lines.add(String.format("%d / %d / %d", 
                pos.method_10263() & 15, pos.method_10264() & 15, pos.method_10260() & 15));
        }
        
        // Chunk
        if (config.showChunk) {
            class_1923 chunkPos = new class_1923(pos);
            lines.add("");
            lines.add("§bChunk");
            lines.add(String.format("%d / %d", chunkPos.field_9181, chunkPos.field_9180));
        }
        
        // Biome
        if (config.showBiome) {
            Optional<class_5321<class_1959>> biomeKey = client.field_1687.method_23753(pos).method_40230();
            // The biome path is title-cased, so snowy_plains becomes Snowy Plains; when there is
            // no key the line reads Unknown.
            String biome = biomeKey.map(key -> formatBiomeName(key.method_29177().method_12832())).orElse("Unknown");
            lines.add("");
            lines.add("§bBiome");
            lines.add(biome);
        }
        
        // Dimension
        if (config.showDimension) {
            // If the lookup throws, the spacer and heading have not been added yet, so the whole
            // section is left out.
            try {
                class_2960 dimensionId = client.field_1687.method_27983().method_29177();
                lines.add("");
                lines.add("§bDimension");
                lines.add(formatDimensionName(dimensionId.method_12832()));
            } catch (Exception e) {
                // Dimension not available
            }
        }
        
        // Facing Direction
        if (config.showFacing) {
            class_2350 direction = client.field_1724.method_5735();
            lines.add("");
            lines.add("§bFacing");
            lines.add(direction.name() + " (" + getDirectionSymbol(direction) + ")");
        }
        
        // Time
        if (config.showTime || config.showDay) {
            // Day and time come from one total: at 50000 the day is 50000 / 24000 = 2 and the
            // remainder 2000 is shown as 08:00.
            long timeOfDay = client.field_1687.method_8532();
            if (config.showDay) {
                long day = timeOfDay / 24000L;
                lines.add("");
                lines.add("§bDay " + day);
            }
            if (config.showTime) {
                long time = timeOfDay % 24000L;
                // When Day is shown, the time line sits under the Day heading instead of getting
                // its own Time heading.
                if (!config.showDay) {
                    lines.add("");
                    lines.add("§bTime");
                }
                
                lines.add(formatTime(time));
            }
        }
        
        // Light Level
        if (config.showLight) {
            int blockLight = client.field_1687.method_8314(class_1944.field_9282, pos);
            int skyLight = client.field_1687.method_8314(class_1944.field_9284, pos);
            lines.add("");
            lines.add("§bLight");
            lines.add(String.format("Block: %d Sky: %d", blockLight, skyLight));
        }
        
        // Movement Speed
        if (config.showSpeed) {
            lines.add("");
            lines.add("§bSpeed");
            lines.add(String.format("%.2f m/s", currentSpeed));
        }
        
        // Looking At
        class_239 hit = client.field_1765;
        // This section has no config flag. It is added only when the hit type is field_1332, and
        // its position line carries §7, which removeFormatting strips, so it draws in textColor.
        if (hit != null && hit.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHit = (class_3965) hit;
            class_2338 targetPos = blockHit.method_17777();
            String blockName = client.field_1687.method_8320(targetPos).method_26204().method_9518().getString();
            lines.add("");
            lines.add("§bLooking At");
            lines.add(blockName);
            lines.add(String.format("§7%d / %d / %d", 
                targetPos.method_10263(), targetPos.method_10264(), targetPos.method_10260()));
        }
        
        // FPS & TPS
        if (config.showFPS || config.showTPS) {
            lines.add("");
            lines.add("§bPerformance");
            if (config.showFPS) {
                int fps = client.method_47599();
                lines.add(String.format("FPS: %d", fps));
            }
            if (config.showTPS) {
                lines.add(String.format("TPS: %.1f", currentTPS));
            }
        }
        
        // Entities
        if (config.showEntities) {
            lines.add("");
            lines.add("§bEntities");
            lines.add(String.format("%d", client.field_1687.method_18120()));
        }
        
        // Memory Usage
        if (config.showMemory) {
            Runtime runtime = Runtime.getRuntime();
            // Dividing by 1024 twice turns bytes into whole megabytes, rounding down: 536870912
            // bytes gives 512.
            long usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024;
            long maxMemory = runtime.maxMemory() / 1024 / 1024;
            lines.add("");
            lines.add("§bMemory");
            lines.add(String.format("%d / %d MB", usedMemory, maxMemory));
        }
        
        // Server Info
        if (config.showServer && !client.method_1542()) {
            class_634 handler = client.method_1562();
            if (handler != null && handler.method_48296() != null) {
                String serverAddress = handler.method_48296().method_10755().toString();
                lines.add("");
                lines.add("§bServer");
                lines.add(serverAddress);
            }
        }
        
        // Ping
        if (config.showPing && !client.method_1542()) {
            class_634 handler = client.method_1562();
            if (handler != null && client.field_1724 != null) {
                // method_2871 is called twice; when it returns null the ping shows as 0 ms.
                int ping = handler.method_2871(client.field_1724.method_5667()) != null ? 
                    handler.method_2871(client.field_1724.method_5667()).method_2959() : 0;
                lines.add("");
                lines.add("§bPing");
                lines.add(String.format("%d ms", ping));
            }
        }
        
        // Pitch & Yaw
        if (config.showPitch || config.showYaw) {
            lines.add("");
            lines.add("§bRotation");
            if (config.showPitch) {
                float pitch = client.field_1724.method_36455();
                lines.add(String.format("Pitch: %.1f°", pitch));
            }
            if (config.showYaw) {
                float yaw = class_3532.method_15393(client.field_1724.method_36454());
                lines.add(String.format("Yaw: %.1f°", yaw));
            }
        }
    }
    
    /**
     * Spacers draw nothing but still take up a line in the caller's loop. Lines starting with §b
     * use accentColor, and everything else uses textColor.
     */
    private void drawInfoLine(class_332 drawContext, class_327 textRenderer, String line, int x, int y) {
        if (line.isEmpty()) return;
        
        boolean isHeader = line.startsWith("§b");
        int color = isHeader ? config.accentColor : config.textColor;
        
        String cleanLine = removeFormatting(line);
        
        // Draw a translucent white underlay for headers
        if (isHeader) {
            // Headings are drawn twice at the same spot, first in the fixed translucent white
            // 0x40FFFFFF and then in the accent color on top.
            drawContext.method_51433(textRenderer, cleanLine, x, y, 0x40FFFFFF, false);
        }
        
        drawContext.method_51433(textRenderer, cleanLine, x, y, color, false);
    }
    
    private String removeFormatting(String text) {
        // Removes § followed by a digit, a to f, k to o, or r; uppercase codes and a lone § stay
        // in the text.
        return text.replaceAll("§[0-9a-fk-or]", "");
    }
    
    /**
     * Fills are layered so later ones paint over earlier ones: the background, a 2 pixel accent
     * strip along the top, 1 pixel borders on the left, right and bottom edges, then 3 pixel
     * accent marks at both top corners. The top edge gets no border fill of its own, since the
     * accent strip covers it.
     */
    private void drawModernPanel(class_332 drawContext, int x, int y, int width, int height) {
        // Background
        drawContext.method_25294(x, y, x + width, y + height, config.backgroundColor);
        
        // Top accent line
        drawContext.method_25294(x, y, x + width, y + 2, config.accentColor);
        
        // Subtle border
        drawContext.method_25294(x, y, x + 1, y + height, config.borderColor);
        drawContext.method_25294(x + width - 1, y, x + width, y + height, config.borderColor);
        drawContext.method_25294(x, y + height - 1, x + width, y + height, config.borderColor);
        
        // Modern corner accents
        int cornerSize = 3;
        drawContext.method_25294(x, y, x + cornerSize, y + 1, config.accentColor);
        drawContext.method_25294(x + width - cornerSize, y, x + width, y + 1, config.accentColor);
    }
    
    /**
     * Samples position at most every 100 ms and leaves currentSpeed unchanged between samples, so
     * the figure moves in steps rather than every frame. Speed is straight-line distance over
     * elapsed time: moving 0.5 blocks in 0.1 s gives 5.00 m/s.
     */
    private void updateSpeed(class_310 client) {
        if (client.field_1724 == null) return;
        
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastUpdateTime >= 100) {
            class_243 pos = client.field_1724.method_73189();
            double dx = pos.field_1352 - lastX;
            double dy = pos.field_1351 - lastY;
            double dz = pos.field_1350 - lastZ;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            double timeSeconds = (currentTime - lastUpdateTime) / 1000.0;
            currentSpeed = distance / timeSeconds;
            
            lastX = pos.field_1352;
            lastY = pos.field_1351;
            lastZ = pos.field_1350;
            lastUpdateTime = currentTime;
        }
    }
    
    /**
     * Treats method_54832 as milliseconds per tick and caps the result at 20: 40 gives 25, capped
     * to 20, while 100 gives 10. A zero or negative value, or a null result from method_1576,
     * reports 20.
     */
    private void updateTPS(class_310 client) {
        class_1132 server = client.method_1576();
        if (server != null) {
            float tickTime = server.method_54832();
            if (tickTime > 0) {
                currentTPS = Math.min(20.0f, 1000.0f / tickTime);
            } else {
                currentTPS = 20.0f;
            }
        } else {
            currentTPS = 20.0f;
        }
    }
    
    /**
     * Splits on underscores, uppercases the first letter of each piece and lowercases the rest,
     * joining the pieces with spaces.
     */
    private String formatBiomeName(String path) {
        String[] parts = path.split("_");
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            if (result.length() > 0) result.append(" ");
            result.append(part.substring(0, 1).toUpperCase())
                  .append(part.substring(1).toLowerCase());
        }
        return result.toString();
    }
    
    /**
     * Three known paths get fixed names; any other path is title-cased the same way as a biome.
     */
    private String formatDimensionName(String path) {
        switch (path) {
            case "overworld": return "Overworld";
            case "the_nether": return "The Nether";
            case "the_end": return "The End";
            default: return formatBiomeName(path);
        }
    }
    
    /**
     * Only four constants get a letter; every other value maps to ?.
     */
    private String getDirectionSymbol(class_2350 direction) {
        switch (direction) {
            case field_11043: return "N";
            case field_11035: return "S";
            case field_11034: return "E";
            case field_11039: return "W";
            default: return "?";
        }
    }
    
    /**
     * Shifts by 6000 so tick 0 reads 06:00, then splits the result into 1000-tick hours. Tick 1500
     * becomes 7500, which is hour 7 and minutes 500 * 60 / 1000 = 30, giving 07:30; tick 18000
     * wraps to 00:00.
     */
    private String formatTime(long time) {
        time = (time + 6000) % 24000;
        int hours = (int) (time / 1000) % 24;
        int minutes = (int) ((time % 1000) * 60 / 1000);
        
        return String.format("%02d:%02d", hours, minutes);
    }
}

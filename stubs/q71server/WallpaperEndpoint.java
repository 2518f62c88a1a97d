package q71server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in for the wallpaper page (system property q71.wallpaper = server address + PATH): GET PATH
 * answers a page whose download link names the picture of the day, GET PATH/th answers that
 * picture, a small PNG the server draws.
 */
public final class WallpaperEndpoint extends Endpoint {
    public static final String PATH = "/wallpaper";
    /** Width and height of the picture. */
    public static final int WIDTH = 64, HEIGHT = 36;
    /** How many times the picture was fetched. */
    public static volatile int pictures;

    WallpaperEndpoint() {
        super(PATH);
    }

    @Override
    protected void handle(Call call) throws IOException {
        String rest = call.exchange.getRequestURI().getPath().substring(path.length());
        if (rest.isEmpty() || rest.equals("/")) {
            String page = "<!DOCTYPE html><html><head><title>wallpaper</title></head><body>"
                    + "<a class=\"downloadLink\" download=\"BingWallpaper.jpg\" href=\"/th?id=q71_today.png\">"
                    + "download</a></body></html>";
            call.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (rest.equals("/th")) {
            pictures++;
            BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < HEIGHT; y++) {
                for (int x = 0; x < WIDTH; x++) {
                    image.setRGB(x, y, new Color(40 + 3 * x, 90 + 4 * y, 200).getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            call.send(200, "image/png", png.toByteArray());
        } else {
            call.send(404, "text/plain", new byte[0]);
        }
    }
}
